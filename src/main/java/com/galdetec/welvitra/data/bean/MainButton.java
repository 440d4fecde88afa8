package com.galdetec.welvitra.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 首页底部按钮. Stored in MAIN_BUTTON through MainButtonDao.
 */
@Entity
public class MainButton {

    /**
     * The key column is the lower-case "id", not greenDAO's default "_id".
     */
    @Id
    @Property(nameInDb = "id")
    private Long id;
    private int buttonId;
    private String iconUrl;
    private String linkUrl;
    private String name;

    /**
     * Parameters follow the MAIN_BUTTON column order, which MainButtonDao.readEntity passes by
     * position.
     */
    public MainButton(Long id, int buttonId, String iconUrl, String linkUrl, String name) {
        this.id = id;
        this.buttonId = buttonId;
        this.iconUrl = iconUrl;
        this.linkUrl = linkUrl;
        this.name = name;
    }

    public MainButton() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getButtonId() {
        return this.buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "MainButton{" +
                "id=" + id +
                ", buttonId=" + buttonId +
                ", iconUrl='" + iconUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
