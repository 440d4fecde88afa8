/*
 * Wraps one list of TextBook entries; the setter keeps the passed list itself, so later changes to
 * it show through the getter, and a null list prints as null.
 */
package com.galdetec.welvitra.bean.guide;

import java.util.List;

public class GradeTextBook {

    /**
     * 年级的教材列表
     */
    private List<TextBook> gradeTextbooksList;

    public List<TextBook> getGradeTextbooksList() {
        return gradeTextbooksList;
    }

    public void setGradeTextbooksList(List<TextBook> gradeTextbooksList) {
        this.gradeTextbooksList = gradeTextbooksList;
    }

    @Override
    public String toString() {
        return "GradeTextBook{" +
                "gradeTextbooksList=" + gradeTextbooksList +
                '}';
    }
}
