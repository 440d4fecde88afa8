package com.galdetec.welvitra.home.webactivity.bean;

/**
 * The user info sent as JSON to the customer-service page (customerServiceUserInfo). Shared by
 * the app and the classroom.
 */
public class WebName {
    private String loginName;
    private String cnName;
    private String enName;
    private String description;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
