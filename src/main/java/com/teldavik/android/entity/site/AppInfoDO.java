/*
 * Holds the update descriptor, parsed directly from the update JSON file and not wrapped in a
 * ResultBean. MineFragment compares versionCode with the installed package's and downloads
 * downloadurl when it is newer.
 */
package com.teldavik.android.entity.site;

import com.teldavik.android.entity.BaseDO;

/**
 * 版本信息（app/android/update.json）
 */
public class AppInfoDO extends BaseDO {

    /**
     * A value of 0 from a missing key never beats an installed version.
     */
    private int versionCode;

    // 是否强制升级
    private boolean must;

    private String downloadurl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean getMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
