/*
 * Plain mutable bean holding one level's image URL, level number, segment and flash path, each
 * with its own getter and setter. It is nested inside EInfo.
 */
package com.galdetec.welvitra.home.webactivity.bean;

public class ELevel {

    private String imgUrl;

    private int level;

    private int segment;

    private String flashPath;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSegment() {
        return segment;
    }

    public void setSegment(int segment) {
        this.segment = segment;
    }

    public String getFlashPath() {
        return flashPath;
    }

    public void setFlashPath(String flashPath) {
        this.flashPath = flashPath;
    }

    /**
     * Its output is inserted into EInfo.toString. String fields are quoted and ints are not, for
     * example ELevel{imgUrl='a', level=3, segment=1, flashPath='null'}.
     */
    @Override
    public String toString() {
        return "ELevel{" +
                "imgUrl='" + imgUrl + '\'' +
                ", level=" + level +
                ", segment=" + segment +
                ", flashPath='" + flashPath + '\'' +
                '}';
    }
}
