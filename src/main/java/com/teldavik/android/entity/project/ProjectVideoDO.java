package com.teldavik.android.entity.project;

/**
 * @Description:项目视频。The app reads none of its fields, so none are kept.
 */
public class ProjectVideoDO {

}
