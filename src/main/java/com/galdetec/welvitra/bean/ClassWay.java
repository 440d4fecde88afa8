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

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ClassWay{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
