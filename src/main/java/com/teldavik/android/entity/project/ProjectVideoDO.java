package com.teldavik.android.entity.project;

/**
 * @Description:项目视频
 */
public class ProjectVideoDO {

    private String httpUrl;

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }
}
