package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 表现评语：一个类别和它的评语列表
 */
public class Comment {

    private String typeName;
    private List<String> listComment;

    public String getTypeName() {
        return typeName;
    }

    public List<String> getListComment() {
        return listComment;
    }

    @Override
    public String toString() {
        return "Comment{" +
                "typeName='" + typeName + '\'' +
                ", listComment=" + listComment +
                '}';
    }
}
