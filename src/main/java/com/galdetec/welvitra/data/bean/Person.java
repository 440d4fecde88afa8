/*
 * Holds one user's profile and session data as a mutable bean: a numeric key, names and contact
 * strings, a picture URL, integer counters and flags, current and previous token strings, a
 * first-login flag and a remark. PersonDao in this package stores it in the PERSON table. It
 * writes rows through the getters and reads them back through the all-arguments constructor or the
 * setters. The constructor's parameter order matches the column order 0 to 22 that PersonDao uses,
 * so both must change together. String fields may be null, and primitive fields default to zero or
 * false.
 */
package com.galdetec.welvitra.data.bean;

/**
 * 用户类
 */
public class Person {
    // 主键顺序的id
    private long personid;
    private String qq;
    /**
     * The three teacher fields are declared in the order 1, 3, 2, and the constructor parameters
     * and PersonDao columns follow that same order, so a positional caller must pass teacher3Name
     * before teacher2Name.
     */
    private String teacher1Name;
    private String teacher3Name;
    private String teacher2Name;
    private String ccName;
    private String sscName;
    private String loginName;
    private String cnName;
    private String enName;
    private String nikeName;
    private String phone;
    private String reference;
    // 头像url
    private String pictures;
    // 积分
    private int integral;
    // 上课次数
    private int classCount;
    /**
     * Like the other int fields, this has no range check and is 0 after the no-argument
     * constructor; PersonDao stores it in a NOT NULL column.
     */
    private int starCount;
    // 是否签到了
    private int isSign;
    // 角色id
    private int roleId;
    // 新的token
    private String tokenString;
    // 老的token
    private String tokenStringOld;
    // 是否是第一次登陆
    private boolean isFirst;
    // 个人简介
    private String personRemark;

    /**
     * Parameters follow PersonDao's column order exactly, which readEntity relies on when it
     * passes cursor values positionally; since most parameters are String, swapping two of them
     * would still compile but put values in the wrong fields.
     */
    public Person(long personid, String qq, String teacher1Name,
                  String teacher3Name, String teacher2Name, String ccName,
                  String sscName, String loginName, String cnName, String enName,
                  String nikeName, String phone, String reference, String pictures,
                  int integral, int classCount, int starCount, int isSign, int roleId,
                  String tokenString, String tokenStringOld, boolean isFirst,
                  String personRemark) {
        // Each argument is assigned as given with no validation, so null strings stay null and any
        // int value is accepted.
        this.personid = personid;
        this.qq = qq;
        this.teacher1Name = teacher1Name;
        this.teacher3Name = teacher3Name;
        this.teacher2Name = teacher2Name;
        this.ccName = ccName;
        this.sscName = sscName;
        this.loginName = loginName;
        this.cnName = cnName;
        this.enName = enName;
        this.nikeName = nikeName;
        this.phone = phone;
        this.reference = reference;
        this.pictures = pictures;
        this.integral = integral;
        this.classCount = classCount;
        this.starCount = starCount;
        this.isSign = isSign;
        this.roleId = roleId;
        this.tokenString = tokenString;
        this.tokenStringOld = tokenStringOld;
        this.isFirst = isFirst;
        this.personRemark = personRemark;
    }

    /**
     * Leaves every String null, every int 0, personid 0 and isFirst false until setters fill them.
     */
    public Person() {
    }

    public long getPersonid() {
        return this.personid;
    }

    /**
     * PersonDao.updateKeyAfterInsert calls this with the new row id, so after an insert the key
     * here equals the SQLite row id.
     */
    public void setPersonid(long personid) {
        this.personid = personid;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCnName() {
        return this.cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return this.enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getNikeName() {
        return this.nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPictures() {
        return this.pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getIntegral() {
        return this.integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getClassCount() {
        return this.classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public int getStarCount() {
        return this.starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getIsSign() {
        return this.isSign;
    }

    /**
     * Any int is accepted, and the value is persisted unchanged as an INTEGER, unlike isFirst,
     * which is a boolean converted to 1 or 0.
     */
    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getRoleId() {
        return this.roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getTokenString() {
        return this.tokenString;
    }

    /**
     * Kept separate from tokenStringOld: this setter does not move the previous value into
     * tokenStringOld, so callers that need both must set each.
     */
    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenStringOld() {
        return this.tokenStringOld;
    }

    public void setTokenStringOld(String tokenStringOld) {
        this.tokenStringOld = tokenStringOld;
    }

    public String getQq() {
        return this.qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getTeacher1Name() {
        return this.teacher1Name;
    }

    public void setTeacher1Name(String teacher1Name) {
        this.teacher1Name = teacher1Name;
    }

    public String getTeacher3Name() {
        return this.teacher3Name;
    }

    public void setTeacher3Name(String teacher3Name) {
        this.teacher3Name = teacher3Name;
    }

    public String getTeacher2Name() {
        return this.teacher2Name;
    }

    public void setTeacher2Name(String teacher2Name) {
        this.teacher2Name = teacher2Name;
    }

    public String getCcName() {
        return this.ccName;
    }

    public void setCcName(String ccName) {
        this.ccName = ccName;
    }

    public String getSscName() {
        return this.sscName;
    }

    public void setSscName(String sscName) {
        this.sscName = sscName;
    }

    /**
     * Returns the same field as getIsFirst; both accessors exist, and PersonDao uses getIsFirst.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public String getReference() {
        return this.reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean getIsFirst() {
        return this.isFirst;
    }

    /**
     * Setting this changes what both isFirst() and getIsFirst() return.
     */
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getPersonRemark() {
        return personRemark;
    }

    public void setPersonRemark(String personRemark) {
        this.personRemark = personRemark;
    }

    @Override
    public String toString() {
        // Concatenates all 23 fields, and String values are wrapped in single quotes, so a null qq
        // prints as qq='null', the same text as the literal string null.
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
                ", reference='" + reference + '\'' +
                ", pictures='" + pictures + '\'' +
                ", integral=" + integral +
                ", classCount=" + classCount +
                ", starCount=" + starCount +
                ", isSign=" + isSign +
                ", roleId=" + roleId +
                ", tokenString='" + tokenString + '\'' +
                ", tokenStringOld='" + tokenStringOld + '\'' +
                ", isFirst=" + isFirst +
                ", personRemark='" + personRemark + '\'' +
                '}';
    }
}
