package com.teldavik.android.entity.project;

/**
 * @Description:项目图片。The app reads none of its fields, so none are kept.
 */
public class ProjectImageDO {

}
