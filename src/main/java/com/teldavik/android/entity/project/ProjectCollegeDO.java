package com.teldavik.android.entity.project;

/**
 * @Description:团队成员的教育经历。The app reads none of its fields, so none are kept.
 */
public class ProjectCollegeDO {

}
