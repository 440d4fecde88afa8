/*
 * Mutable wrapper around a single link string, set through the constructor and changeable later
 * through the setter.
 */
package com.galdetec.welvitra.home.webactivity.bean;

public class WebUrl {

    private String linkHref;

    public WebUrl(String linkHref) {
        this.linkHref = linkHref;
    }

    public String getLinkHref() {
        return linkHref;
    }

    public void setLinkHref(String linkHref) {
        this.linkHref = linkHref;
    }
}
