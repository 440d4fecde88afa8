/*
 * Carries one lesson or order entry: status codes, ids, teacher and student names, document and
 * textbook locations and paging counters, as a Parcelable so it can be put into an Intent or
 * Bundle. Values enter through setters with no checks. writeToParcel writes all twenty-two fields
 * in declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that order. toString prints every field for logging.
 */
package com.elbelix.et.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassSimpleInfo implements Parcelable {

    public static final int TYPE_FINISH=1;// 1.已结束(失败)


    public static final int TYPE_BOOKED=2;//2.已预订

    /**
     * Codes in categoryId, classType, state, type and position are plain ints kept as given; the
     * setters do not check them against the listed ranges, so a value such as 0 or 15 is stored
     * and parceled unchanged.
     */
    private int categoryId; //1:新增,2:处理中,3:处理失败 ,4:预约完成(实时完成),5:已发布,6:订单驳回, 7:期待你与老师沟通需求，订单才会进一步确认,8:与老师沟通需求，确认订单,9:等待上课,10:上课中,11:已完成待付款(作业未审批),12:已处理待退款,13:课程结束，退款成功，终结状态,14:已过期
    /**
     * lessonId and teacherId are longs while textbooksId and the counters are ints, which fixes
     * whether writeLong or writeInt is used for each when parceling.
     */
    private long lessonId; //订单id
    private long teacherId;//老师id
    private int classType;//订单类型
    private String materialAddress;//老师答案连接
    private String classTime;//实时课上课时间, 预约课是老师的首个课后问
    private int starNum;//订单的得分情况
    private int state;//1为课后问，2为详情
    private int type;//type=1可进入直播聊天室 0不可进入直播聊天室
    private int itemNum;//作业页数
    private String teacherName;
    private String studentName;
    private int position;//根据此字段判断老师的位置
    private String pictures;//文档网络地址
    private int textbooksId;//标准教材id
    /**
     * pageNum, maxPage and currentpage are independent ints; nothing in this class ties
     * currentpage to maxPage.
     */
    private int pageNum;//文档中页数
    private int maxPage;//总共多少页。
    private int currentpage;//此时保存到第几页
    private String address;//教学资源OBS
    private String folderName;//标准教材文件夹名
    private String textbooksName;//标准教材名称
    /**
     * Kept as a String even though its values are digits, so compare it with "1" rather than 1;
     * toString prints it without quotes, unlike the other String fields.
     */
    private String grade;//1小学 2初中3高中

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getMaterialAddress() {
        return materialAddress;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getTextbooksId() {
        return textbooksId;
    }

    public void setTextbooksId(int textbooksId) {
        this.textbooksId = textbooksId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTextbooksName() {
        return textbooksName;
    }

    public void setTextbooksName(String textbooksName) {
        this.textbooksName = textbooksName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Builds a one-line dump of all fields; a null String shows as 'null' inside quotes, because
     * string concatenation turns null into that text.
     */
    @Override
    public String toString() {
        return "ClassSimpleInfo{" +
                "categoryId=" + categoryId +
                ", lessonId=" + lessonId +
                ", teacherId=" + teacherId +
                ", classType=" + classType +
                ", materialAddress='" + materialAddress + '\'' +
                ", classTime='" + classTime + '\'' +
                ", starNum=" + starNum +
                ", state=" + state +
                ", type=" + type +
                ", itemNum=" + itemNum +
                ", teacherName='" + teacherName + '\'' +
                ", studentName='" + studentName + '\'' +
                ", position=" + position +
                ", pictures='" + pictures + '\'' +
                ", textbooksId=" + textbooksId +
                ", pageNum=" + pageNum +
                ", maxPage=" + maxPage +
                ", currentpage=" + currentpage +
                ", address='" + address + '\'' +
                ", folderName='" + folderName + '\'' +
                ", textbooksName='" + textbooksName + '\'' +
                ", grade=" + grade +
                '}';
    }

    /**
     * Zero: the flattened form holds only ints, longs and Strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 ints, 2 longs and 9 Strings back to back in declaration order. The reading
     * constructor must use the same type at the same step: reading lessonId with readInt would
     * take only 4 of its 8 bytes, and every field from teacherId on would come out shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeLong(this.lessonId);
        dest.writeLong(this.teacherId);
        dest.writeInt(this.classType);
        dest.writeString(this.materialAddress);
        dest.writeString(this.classTime);
        dest.writeInt(this.starNum);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.itemNum);
        dest.writeString(this.teacherName);
        dest.writeString(this.studentName);
        dest.writeInt(this.position);
        dest.writeString(this.pictures);
        dest.writeInt(this.textbooksId);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.maxPage);
        dest.writeInt(this.currentpage);
        dest.writeString(this.address);
        dest.writeString(this.folderName);
        dest.writeString(this.textbooksName);
        dest.writeString(this.grade);
    }

    /**
     * No-argument form for building the object field by field; ints and longs start at 0 and
     * Strings at null.
     */
    public ClassSimpleInfo() {
    }

    /**
     * Reached only through CREATOR.createFromParcel; adding a field means a write in writeToParcel
     * and a read here at the same position, or every field after it is misread.
     */
    protected ClassSimpleInfo(Parcel in) {
        this.categoryId = in.readInt();
        this.lessonId = in.readLong();
        this.teacherId = in.readLong();
        this.classType = in.readInt();
        this.materialAddress = in.readString();
        this.classTime = in.readString();
        this.starNum = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
        this.itemNum = in.readInt();
        this.teacherName = in.readString();
        this.studentName = in.readString();
        this.position = in.readInt();
        this.pictures = in.readString();
        this.textbooksId = in.readInt();
        this.pageNum = in.readInt();
        this.maxPage = in.readInt();
        this.currentpage = in.readInt();
        this.address = in.readString();
        this.folderName = in.readString();
        this.textbooksName = in.readString();
        this.grade = in.readString();
    }

    /**
     * Looked up by name by the Android runtime when unmarshalling, so it must stay public, static
     * and called CREATOR; newArray serves typed array extras.
     */
    public static final Creator<ClassSimpleInfo> CREATOR = new Creator<ClassSimpleInfo>() {
        @Override
        public ClassSimpleInfo createFromParcel(Parcel source) {
            return new ClassSimpleInfo(source);
        }

        @Override
        public ClassSimpleInfo[] newArray(int size) {
            return new ClassSimpleInfo[size];
        }
    };
}
