/*
 * Holds a user's profile, counters and token as a plain mutable object. Unlike the other beans it
 * implements neither Parcelable nor Serializable, so it cannot be put into an Intent extra the way
 * ClassInfo is. The three teacher-name getters turn null into an empty string, while the other
 * string getters return whatever was stored, including null. isFirst has two getter/setter pairs
 * that both read and write the same field.
 */
package com.elbelix.etthree.bean;

/**
 * 封装用户基本信息
 */

public class Person {
    private long personid;//用户id
    /**
     * Shared by isFirst()/setFirst and getIsFirst()/setIsFirst, so a value set through either pair
     * is seen by both getters.
     */
    private boolean isFirst;
    private String qq;
    /**
     * These start as empty strings rather than null, and their getters also map null back to "".
     * Callers therefore always get a non-null String from getTeacher1Name, getTeacher2Name and
     * getTeacher3Name.
     */
    private String teacher1Name = "";
    private String teacher3Name = "";
    private String teacher2Name = "";
    private String ccName;
    private String sscName;
    private String loginName;//用户名
    private String cnName;
    private String enName;
    private String nikeName;
    private String phone;
    private String pictures;//头像
    /**
     * These int counters and flags default to 0 and take any value through their setters without
     * range checks.
     */
    private int integral;
    private int classCount;
    private int starCount;
    private int isSign;
    private int roleId;
    private String tokenString;//token

    public long getPersonid() {
        return personid;
    }

    public void setPersonid(long personid) {
        this.personid = personid;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getTokenString() {
        return tokenString;
    }

    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTeacher1Name() {
        // setTeacher1Name(null) is accepted and stored as null. This getter then returns "", while
        // toString still prints 'null' because it reads the field directly.
        if (teacher1Name == null) {
            return "";
        }
        return teacher1Name;
    }

    public void setTeacher1Name(String teacher1Name) {
        this.teacher1Name = teacher1Name;
    }

    public String getTeacher3Name() {
        // Same null-to-empty mapping as getTeacher1Name, applied to teacher3Name.
        if (teacher3Name == null) {
            return "";
        }
        return teacher3Name;
    }

    public void setTeacher3Name(String teacher3Name) {
        this.teacher3Name = teacher3Name;
    }

    public String getTeacher2Name() {
        // Same null-to-empty mapping as getTeacher1Name, applied to teacher2Name.
        if (teacher2Name == null) {
            return "";
        }
        return teacher2Name;
    }

    public void setTeacher2Name(String teacher2Name) {
        this.teacher2Name = teacher2Name;
    }

    public String getCcName() {
        return ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getSscName() {
        return sscName;
    }

    public void setSscName(String sscName) {
        this.sscName = sscName;
    }

    /**
     * Reads the same field as getIsFirst, so the two always agree.
     */
    public boolean isFirst() {
        return isFirst;
    }

    /**
     * Writes the same field as setIsFirst, so a call to either one changes what both getters
     * return.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public String toString() {
        // Prints every field straight from storage, without the null-to-empty mapping that the
        // teacher-name getters apply.
        return "Person{" +
                "personid=" + personid +
                ", qq='" + qq + '\'' +
                ", teacher1Name='" + teacher1Name + '\'' +
                ", teacher3Name='" + teacher3Name + '\'' +
                ", teacher2Name='" + teacher2Name + '\'' +
                ", ccName='" + ccName + '\'' +
                ", sscName='" + sscName + '\'' +
                ", loginName='" + loginName + '\'' +
                ", cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", phone='" + phone + '\'' +
                ", pictures='" + pictures + '\'' +
                ", integral=" + integral +
                ", classCount=" + classCount +
                ", starCount=" + starCount +
                ", isSign=" + isSign +
                ", roleId=" + roleId +
                ", tokenString='" + tokenString + '\'' +
                ", isFirst=" + isFirst +
                '}';
    }

    /**
     * Second accessor for isFirst, returning exactly what isFirst() returns.
     */
    public boolean getIsFirst() {
        return isFirst;
    }

    /**
     * Second setter for isFirst, with the same effect as setFirst.
     */
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
