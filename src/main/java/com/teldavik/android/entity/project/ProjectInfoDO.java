/*
 * Plain text holder for company details of a project, reached from ProjectDO through its
 * projectInfoObject field.
 */
package com.teldavik.android.entity.project;

/**
 * @Description:项目信息
 */
public class ProjectInfoDO {

    private String company;

    private String growth;

    /**
     * The employee count is a string, so it may hold non-numeric text and must be parsed before
     * arithmetic; parsing such text throws NumberFormatException.
     */
    private String employeeNum;

    private String site;

    private String licence;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public String getEmployeeNum() {
        return employeeNum;
    }

    public void setEmployeeNum(String employeeNum) {
        this.employeeNum = employeeNum;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }
}
