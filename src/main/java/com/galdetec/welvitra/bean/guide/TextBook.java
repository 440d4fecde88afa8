/*
 * Describes one textbook: numeric ids for the entry, the textbook and its category, grade and name
 * strings, an address and folder name, three page counters and a list of picture strings. It can
 * travel through a Parcel, where writeToParcel and the Parcel constructor handle the same twelve
 * fields in one shared order. The list comes last, written by writeStringList and rebuilt by
 * createStringArrayList. pageNum, maxpage and currentpage are plain values: nothing here keeps
 * currentpage within maxpage or ties pageNum to the list size.
 */
package com.galdetec.welvitra.bean.guide;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBook implements Parcelable {

    private int id;
    private int textbooksId;
    private int categoryId;
    private String grade;
    private String categoryName;
    private String textbooksName;
    private String address;
    private String folderName;
    private int pageNum;
    private int maxpage;
    private int currentpage;
    /**
     * Stored by reference; the getter returns the same list, so callers can change its contents.
     */
    private List<String> picList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTextbooksId() {
        return textbooksId;
    }

    public void setTextbooksId(int textbooksId) {
        this.textbooksId = textbooksId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTextbooksName() {
        return textbooksName;
    }

    public void setTextbooksName(String textbooksName) {
        this.textbooksName = textbooksName;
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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getMaxpage() {
        return maxpage;
    }

    public void setMaxpage(int maxpage) {
        this.maxpage = maxpage;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Unlike the other string fields, grade is printed without quotes.
     */
    @Override
    public String toString() {
        return "TextBook{" +
                "id=" + id +
                ", textbooksId=" + textbooksId +
                ", categoryId=" + categoryId +
                ", grade=" + grade +
                ", categoryName='" + categoryName + '\'' +
                ", textbooksName='" + textbooksName + '\'' +
                ", address='" + address + '\'' +
                ", folderName='" + folderName + '\'' +
                ", pageNum=" + pageNum +
                ", maxpage=" + maxpage +
                ", currentpage=" + currentpage +
                ", picList=" + picList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is shared with the constructor below. For instance, grade is the fourth value and
     * the first string, so it is read back with readString after three readInt calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.textbooksId);
        dest.writeInt(this.categoryId);
        dest.writeString(this.grade);
        dest.writeString(this.categoryName);
        dest.writeString(this.textbooksName);
        dest.writeString(this.address);
        dest.writeString(this.folderName);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.maxpage);
        dest.writeInt(this.currentpage);
        // A null list is written as a length of -1 and comes back as null rather than as an empty
        // list; an empty list comes back empty.
        dest.writeStringList(this.picList);
    }

    public TextBook() {
    }

    protected TextBook(Parcel in) {
        this.id = in.readInt();
        this.textbooksId = in.readInt();
        this.categoryId = in.readInt();
        this.grade = in.readString();
        this.categoryName = in.readString();
        this.textbooksName = in.readString();
        this.address = in.readString();
        this.folderName = in.readString();
        this.pageNum = in.readInt();
        this.maxpage = in.readInt();
        this.currentpage = in.readInt();
        // createStringArrayList builds a new ArrayList, so the restored object never shares the
        // sender's list instance.
        this.picList = in.createStringArrayList();
    }

    /**
     * The platform looks up this public static field to rebuild TextBook values; newArray only
     * allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<TextBook> CREATOR = new Parcelable.Creator<TextBook>() {
        @Override
        public TextBook createFromParcel(Parcel source) {
            return new TextBook(source);
        }

        @Override
        public TextBook[] newArray(int size) {
            return new TextBook[size];
        }
    };

}
