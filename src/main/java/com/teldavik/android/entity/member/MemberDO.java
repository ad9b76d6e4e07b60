/*
 * A member record that fastjson fills from the data text of a server reply. LoginActivity saves
 * its id, classType, enterpriserType, phone and email after sign-in. MineFragment passes the
 * member/info result to its screen data and to RoleUtils. Every field is a boxed type or an
 * object, so a key missing from the JSON leaves that field null.
 */
package com.teldavik.android.entity.member;

import com.teldavik.android.entity.BaseDO;
import com.teldavik.android.entity.project.ProjectAreaDO;

/**
 * A member as member/info returns it.
 */
public class MemberDO extends BaseDO {

    /**
     * LoginActivity stores this as the signed-in member id. MineFragment later sends it back as id
     * or memberId.
     */
    private Long id;

    private String phone;

    private String email;

    private String nickName;

    private String realName;

    private String headImage;

    private String company;

    /**
     * 1 创业者, 2 投资人, 4/5 领投人, 6 注册时选择投资人
     */
    private Integer classType;

    /**
     * 3 合格创业者, 2 注册时选择创业者
     */
    private Integer enterpriserType;

    /**
     * 2 申请合格投资人中, 3 申请领投人中
     */
    private Integer applyStatus;

    /**
     * Parsed from a nested JSON object into a ProjectAreaDO.
     */
    private ProjectAreaDO areaObject;

    private String newPassword;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Integer getClassType() {
        return classType;
    }

    public void setClassType(Integer classType) {
        this.classType = classType;
    }

    /**
     * LoginActivity compares this with the int 2. That comparison unboxes the value, so the login
     * reply must include the key.
     */
    public Integer getEnterpriserType() {
        return enterpriserType;
    }

    public void setEnterpriserType(Integer enterpriserType) {
        this.enterpriserType = enterpriserType;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public ProjectAreaDO getAreaObject() {
        return areaObject;
    }

    public void setAreaObject(ProjectAreaDO areaObject) {
        this.areaObject = areaObject;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
