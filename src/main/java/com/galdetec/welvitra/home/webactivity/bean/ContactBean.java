package com.galdetec.welvitra.home.webactivity.bean;

/**
 * One phone contact, sent to the page as JSON. Gson leaves out fields that are null.
 */
public class ContactBean {

    private Long id;
    private String name;
    private String phone;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
