package com.teldavik.android.entity.project;

/**
 * @Description:项目图片
 */
public class ProjectImageDO {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
