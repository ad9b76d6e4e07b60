package com.teldavik.android.entity.project;

/**
 * @Description:项目团队成员。The app reads none of its fields, so none are kept.
 */
public class ProjectTeamInfoDO {

}
