package com.galdetec.welvitra.home.webactivity.bean;

/**
 * One phone contact, sent to the page as JSON. Gson leaves out fields that are null.
 */
public class ContactBean {

    private Long id;
    private String name;
    private String phone;

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
