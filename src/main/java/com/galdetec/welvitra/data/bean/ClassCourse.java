/*
 * Holds one lesson's data, including ids, teacher, material names, price, reward, time and
 * completion flags, and lets it pass between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same values in the same order with matching types,
 * because a Parcel carries no field names. CREATOR is the entry point the platform uses to rebuild
 * instances from a Parcel. getEmoney is the only accessor that changes what it returns, turning
 * null into an empty string.
 */
package com.galdetec.welvitra.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *课程信息
 */
public class ClassCourse implements Parcelable {
    private String lessonId; //课程id
    private String classWay;//课程种类
    private String materialPage; //当前面板是正在学习的面板id
    private String teacher;  //课程的老师
    /**
     * Stored as a long, unlike lessonId, so it is parcelled with writeLong and readLong.
     */
    private long teacherId;  //老师id
    private String materialAddress; //课程地址
    private int classType; //classType	int 1表示正式课 0复习课
    /**
     * Float amount, parcelled with writeFloat and readFloat.
     */
    private float payMoney  ; //用于支付的钱
    private String materialEnName;//课程英文名称
    private String materialCnName;//课程中文名称
    private String emoney;//获得的e币
    private String classTime;//上课时间
    private String orderName;//订单备注语
    private int state;//1表示完成的课，0表示未开始
    private int isExercise;//练习是否完成
    private int isKnowledge;//知识题是否完成

    public int getIsExercise() {
        return isExercise;
    }

    public void setIsExercise(int isExercise) {
        this.isExercise = isExercise;
    }

    public int getIsKnowledge() {
        return isKnowledge;
    }

    public void setIsKnowledge(int isKnowledge) {
        this.isKnowledge = isKnowledge;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getClassWay() {
        return classWay;
    }

    public void setClassWay(String classWay) {
        this.classWay = classWay;
    }

    public String getMaterialPage() {
        return materialPage;
    }

    public void setMaterialPage(String materialPage) {
        this.materialPage = materialPage;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getMaterialAddress() {
        return materialAddress;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public String getMaterialEnName() {
        return materialEnName;
    }

    public void setMaterialEnName(String materialEnName) {
        this.materialEnName = materialEnName;
    }

    public String getMaterialCnName() {
        return materialCnName;
    }

    public void setMaterialCnName(String materialCnName) {
        this.materialCnName = materialCnName;
    }

    public String getEmoney() {
        // Callers get an empty string instead of null when no reward was set, so they can display
        // or concatenate it without a null check. The field itself stays null, and writeToParcel
        // sends it as null.
        if (emoney==null){
            return "";
        }
        return emoney;
    }

    public void setEmoney(String emoney) {
        this.emoney = emoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    @Override
    public String toString() {
        return "ClassCourse{" +
                "lessonId=" + lessonId +
                ", classWay='" + classWay + '\'' +
                ", materialPage=" + materialPage +
                ", teacher='" + teacher + '\'' +
                ", teacherId=" + teacherId +
                ", materialAddress='" + materialAddress + '\'' +
                ", classType=" + classType +
                ", payMoney=" + payMoney +
                ", materialEnName='" + materialEnName + '\'' +
                ", materialCnName='" + materialCnName + '\'' +
                ", emoney='" + emoney + '\'' +
                ", classTime='" + classTime + '\'' +
                ", orderName='" + orderName + '\'' +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are written in a fixed order, and the Parcel constructor reads them back in
        // exactly that order.
        dest.writeString(this.lessonId);
        dest.writeString(this.classWay);
        dest.writeString(this.materialPage);
        dest.writeString(this.teacher);
        // teacherId goes in with writeLong. If it were read back with a different type, every
        // later value in the Parcel would shift.
        dest.writeLong(this.teacherId);
        dest.writeString(this.materialAddress);
        dest.writeInt(this.classType);
        dest.writeFloat(this.payMoney);
        dest.writeString(this.materialEnName);
        dest.writeString(this.materialCnName);
        dest.writeString(this.emoney);
        dest.writeString(this.classTime);
        dest.writeString(this.orderName);
        dest.writeInt(this.state);
        dest.writeInt(this.isKnowledge);
    }

    /**
     * Leaves strings null and numbers 0, so getEmoney returns an empty string until setEmoney is
     * called.
     */
    public ClassCourse() {
    }

    /**
     * Mirrors writeToParcel step by step. Adding a value means putting its read at the same
     * position as its write, with the matching type.
     */
    protected ClassCourse(Parcel in) {
        this.lessonId = in.readString();
        this.classWay = in.readString();
        this.materialPage = in.readString();
        this.teacher = in.readString();
        this.teacherId = in.readLong();
        this.materialAddress = in.readString();
        this.classType = in.readInt();
        this.payMoney = in.readFloat();
        this.materialEnName = in.readString();
        this.materialCnName = in.readString();
        this.emoney = in.readString();
        this.classTime = in.readString();
        this.orderName = in.readString();
        // state and isKnowledge are read as ints in the same order writeToParcel wrote them: state
        // first, then isKnowledge.
        this.state= in.readInt();
        this.isKnowledge = in.readInt();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor, and newArray to allocate a typed array of the requested size.
     */
    public static final Parcelable.Creator<ClassCourse> CREATOR = new Parcelable.Creator<ClassCourse>() {
        @Override
        public ClassCourse createFromParcel(Parcel source) {
            return new ClassCourse(source);
        }

        @Override
        public ClassCourse[] newArray(int size) {
            return new ClassCourse[size];
        }
    };

    /**
     * Assigns all sixteen fields in their declaration order. The parameters are taken as given,
     * with no checks, and a null emoney is still hidden later by getEmoney.
     */
    public ClassCourse(String lessonId, String classWay, String materialPage, String teacher, long teacherId, String materialAddress, int classType, float payMoney, String materialEnName, String materialCnName, String emoney, String classTime, String orderName, int state, int isExercise, int isKnowledge) {
        this.lessonId = lessonId;
        this.classWay = classWay;
        this.materialPage = materialPage;
        this.teacher = teacher;
        this.teacherId = teacherId;
        this.materialAddress = materialAddress;
        this.classType = classType;
        this.payMoney = payMoney;
        this.materialEnName = materialEnName;
        this.materialCnName = materialCnName;
        this.emoney = emoney;
        this.classTime = classTime;
        this.orderName = orderName;
        this.state = state;
        this.isExercise = isExercise;
        this.isKnowledge = isKnowledge;
    }
}
