/*
 * Holds one order record as a mutable bean with twenty fields, and carries it between Android
 * components through Parcel. OrderDao fills it through the full constructor or the setters when
 * reading rows, and the getters read it back. writeToParcel and the Parcel constructor must keep
 * the same field sequence and types, because a Parcel carries no field names. CREATOR connects
 * that constructor to the Parcelable machinery, and toString renders every field as text.
 */
package com.galdetec.welvitra.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdetec.welvitra.bean.BaseBean;

/**
 * 描述:订单实体对象
 */
public class Order extends BaseBean implements Parcelable {


    /**
     * Primary key when stored; OrderDao's getKey, hasKey and updateKeyAfterInsert read only this
     * field.
     */
    private String orderId;
    private String token;
    private String orderName;
    private String materialEnName;
    private String materialCnName;
    private String orderType;
    private String surplusClass;
    /**
     * Kept as an int rather than a boolean, and nothing in this class limits its range.
     */
    private int checked;
    private int lessonCount;
    private String materialCoverPath;
    private String startDate;
    private String surplusDate;
    private int orderState;
    private String orderStateName;
    private String buyDate;
    /**
     * Held as a float, so it is written with writeFloat and read back with readFloat; OrderDao
     * stores it in a REAL column.
     */
    private float payMoney;
    private int lessonGift;
    /**
     * Unlike payMoney, this price is kept as text, so nothing in this class does arithmetic on it.
     */
    private String salePrice;
    private int lessonBuy;
    private int packageTypeFlag;

    /**
     * Parameters follow the table's column order, so OrderDao.readEntity can pass cursor values
     * straight through by index; reordering parameters here means reordering those arguments too.
     */
    public Order(String orderId, String token, String orderName,
            String materialEnName, String materialCnName, String orderType,
            String surplusClass, int checked, int lessonCount,
            String materialCoverPath, String startDate, String surplusDate,
            int orderState, String orderStateName, String buyDate, float payMoney,
            int lessonGift, String salePrice, int lessonBuy, int packageTypeFlag) {
        this.orderId = orderId;
        this.token = token;
        this.orderName = orderName;
        this.materialEnName = materialEnName;
        this.materialCnName = materialCnName;
        this.orderType = orderType;
        this.surplusClass = surplusClass;
        this.checked = checked;
        this.lessonCount = lessonCount;
        this.materialCoverPath = materialCoverPath;
        this.startDate = startDate;
        this.surplusDate = surplusDate;
        this.orderState = orderState;
        this.orderStateName = orderStateName;
        this.buyDate = buyDate;
        this.payMoney = payMoney;
        this.lessonGift = lessonGift;
        this.salePrice = salePrice;
        this.lessonBuy = lessonBuy;
        this.packageTypeFlag = packageTypeFlag;
    }

    /**
     * Leaves every String field null and every number 0. An instance can then be filled through
     * the setters, as the three-argument readEntity in OrderDao does.
     */
    public Order() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSurplusClass() {
        return surplusClass;
    }

    public void setSurplusClass(String surplusClass) {
        this.surplusClass = surplusClass;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSurplusDate() {
        return surplusDate;
    }

    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public void setOrderStateName(String orderStateName) {
        this.orderStateName = orderStateName;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getMaterialCoverPath() {
        return materialCoverPath;
    }

    public void setMaterialCoverPath(String materialCoverPath) {
        this.materialCoverPath = materialCoverPath;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public int getLessonGift() {
        return lessonGift;
    }

    public void setLessonGift(int lessonGift) {
        this.lessonGift = lessonGift;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getLessonBuy() {
        return lessonBuy;
    }

    public void setLessonBuy(int lessonBuy) {
        this.lessonBuy = lessonBuy;
    }

    public int getPackageTypeFlag() {
        return packageTypeFlag;
    }

    public void setPackageTypeFlag(int packageTypeFlag) {
        this.packageTypeFlag = packageTypeFlag;
    }

    @Override
    public String toString() {
        // Includes every field, token among them; a null String field shows as 'null' inside its
        // quotes.
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", token='" + token + '\'' +
                ", orderName='" + orderName + '\'' +
                ", materialEnName='" + materialEnName + '\'' +
                ", materialCnName='" + materialCnName + '\'' +
                ", orderType='" + orderType + '\'' +
                ", surplusClass='" + surplusClass + '\'' +
                ", checked=" + checked +
                ", lessonCount=" + lessonCount +
                ", materialCoverPath='" + materialCoverPath + '\'' +
                ", startDate='" + startDate + '\'' +
                ", surplusDate='" + surplusDate + '\'' +
                ", orderState=" + orderState +
                ", orderStateName='" + orderStateName + '\'' +
                ", buyDate='" + buyDate + '\'' +
                ", payMoney=" + payMoney +
                ", lessonGift=" + lessonGift +
                ", salePrice='" + salePrice + '\'' +
                ", lessonBuy=" + lessonBuy +
                ", packageTypeFlag=" + packageTypeFlag +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag applies.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes fields in a fixed sequence that the Parcel constructor reads back one for one.
        // Adding, dropping or reordering a field here without the same change there shifts every
        // later value. The flags argument is not used.
        parcel.writeString(this.orderId);
        parcel.writeString(this.token);
        parcel.writeString(this.orderName);
        parcel.writeString(this.materialEnName);
        parcel.writeString(this.materialCnName);
        parcel.writeString(this.orderType);
        parcel.writeString(this.surplusClass);
        parcel.writeInt(this.checked);
        parcel.writeInt(this.lessonCount);
        parcel.writeString(this.materialCoverPath);
        parcel.writeString(this.startDate);
        parcel.writeString(this.surplusDate);
        parcel.writeInt(this.orderState);
        parcel.writeString(this.orderStateName);
        parcel.writeString(this.buyDate);
        parcel.writeFloat(this.payMoney);
        parcel.writeInt(this.lessonGift);
        parcel.writeString(this.salePrice);
        parcel.writeInt(this.lessonBuy);
        parcel.writeInt(this.packageTypeFlag);
    }


    /**
     * Reads values in exactly the order writeToParcel wrote them. For example, the eighth value is
     * checked as an int and the sixteenth is payMoney as a float. A type mismatch at any step
     * would misread everything after it.
     */
    protected Order(Parcel in) {
        this.orderId = in.readString();
        this.token = in.readString();
        this.orderName = in.readString();
        this.materialEnName = in.readString();
        this.materialCnName = in.readString();
        this.orderType = in.readString();
        this.surplusClass = in.readString();
        this.checked = in.readInt();
        this.lessonCount = in.readInt();
        this.materialCoverPath = in.readString();
        this.startDate = in.readString();
        this.surplusDate = in.readString();
        this.orderState = in.readInt();
        this.orderStateName = in.readString();
        this.buyDate = in.readString();
        this.payMoney = in.readFloat();
        this.lessonGift = in.readInt();
        this.salePrice = in.readString();
        this.lessonBuy = in.readInt();
        this.packageTypeFlag = in.readInt();
    }


    /**
     * Lets Parcel readers rebuild Order objects and typed arrays; the Parcelable contract requires
     * a static field with this exact name.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            // Returns an array of null slots of the requested size for the framework to fill.
            return new Order[size];
        }
    };
}
