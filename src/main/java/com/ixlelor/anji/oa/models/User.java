/*
 * Serializable bean for a person, used both for the logged-in user and for contacts: name, unit,
 * phone, avatar URL and the new-client download URL. The field names are capitalised to match the
 * server's JSON keys under Gson's default name mapping. The accessors only get and set these
 * fields.
 */
package com.ixlelor.anji.oa.models;

import java.io.Serializable;

/**
 * 用户（登录用户、联系人）
 */
public class User implements Serializable {
    //姓名
    private String UserName;
    //单位
    private String UnitName;
    //电话
    private String Telephone;
    //头像Url
    private String Icon;
    //新版本下载地址（无新版本时为空）
    private String NewClientUrl;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getNewClientUrl() {
        return NewClientUrl;
    }

    public void setNewClientUrl(String newClientUrl) {
        NewClientUrl = newClientUrl;
    }
}
