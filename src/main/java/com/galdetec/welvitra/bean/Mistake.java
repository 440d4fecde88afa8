package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 错词：一个类别和它的错词列表
 */
public class Mistake {

    private String typeName;
    private List<WordInfo> listMistakes;

    public String getTypeName() {
        return typeName;
    }

    public List<WordInfo> getListMistakes() {
        return listMistakes;
    }

    @Override
    public String toString() {
        return "Mistake{" +
                "typeName='" + typeName + '\'' +
                ", listMistakes=" + listMistakes +
                '}';
    }
}
