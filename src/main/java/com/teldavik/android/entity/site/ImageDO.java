/*
 * Pairs two path strings for one image, an upload path and a relative path, with no rule here
 * tying one to the other.
 */
package com.teldavik.android.entity.site;

import com.teldavik.android.entity.BaseDO;

public class ImageDO extends BaseDO {


    private String imageUploadPath;
    private String imageRelativePath;


    public String getImageUploadPath() {
        return imageUploadPath;
    }

    public void setImageUploadPath(String imageUploadPath) {
        this.imageUploadPath = imageUploadPath;
    }

    public String getImageRelativePath() {
        return imageRelativePath;
    }

    public void setImageRelativePath(String imageRelativePath) {
        this.imageRelativePath = imageRelativePath;
    }
}
