/*
 * Wraps one list of Category items with an accessor pair, and a toString that prints the list
 * through each element's own toString.
 */
package com.galdetec.welvitra.bean.guide;

import java.util.List;

public class GradeCategory {

    /**
     * 年级的教材类别列表
     */
    private List<Category> gradeTextbooksList;

    public List<Category> getGradeTextbooksList() {
        return gradeTextbooksList;
    }

    public void setGradeTextbooksList(List<Category> gradeTextbooksList) {
        this.gradeTextbooksList = gradeTextbooksList;
    }

    @Override
    public String toString() {
        return "GradeCategory{" +
                "gradeTextbooksList=" + gradeTextbooksList +
                '}';
    }

}
