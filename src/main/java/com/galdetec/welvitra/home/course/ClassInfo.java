package com.galdetec.welvitra.home.course;

/**
 * A class as shown by item_class_info: its name and the age it is for.
 */
public class ClassInfo {

    private String className;
    private String age;

    public String getClassName() {
        return className;
    }

    public String getAge() {
        return age;
    }
}
