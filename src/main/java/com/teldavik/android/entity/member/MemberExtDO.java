/*
 * Extends the member record with its own newPassword field, overriding the inherited accessors so
 * reads and writes go to this field, plus a money value held as text.
 */
package com.teldavik.android.entity.member;

public class MemberExtDO extends MemberDO {
    private String newPassword;

    private String money;

    @Override
    public String getNewPassword() {
        return newPassword;
    }
    @Override
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }

}
