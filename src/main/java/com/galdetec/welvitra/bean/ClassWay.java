package com.galdetec.welvitra.bean;

/**
 * 上课方式
 */
public class ClassWay {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ClassWay{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
