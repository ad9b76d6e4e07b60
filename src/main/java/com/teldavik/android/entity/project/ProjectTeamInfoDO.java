package com.teldavik.android.entity.project;

import java.util.List;

/**
 * @Description:项目团队成员
 */
public class ProjectTeamInfoDO {

    private String name;

    private String position;

    private String stock;

    private String age;

    private String introduce;

    private String headImage;

    private List<ProjectCollegeDO> college;

    private List<ProjectWorkDO> works;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public List<ProjectCollegeDO> getCollege() {
        return college;
    }

    public void setCollege(List<ProjectCollegeDO> college) {
        this.college = college;
    }

    public List<ProjectWorkDO> getWorks() {
        return works;
    }

    public void setWorks(List<ProjectWorkDO> works) {
        this.works = works;
    }
}
