/*
 * Groups two boolean flags, an order id, a date string and a list of BookingTime entries, with
 * accessors and a toString. It holds data only and makes no check that ties one field to another.
 */
package com.galdetec.welvitra.bean.guide;

import com.galdetec.welvitra.bean.BookingTime;

import java.util.List;

public class GuideButtonList {

    /**
     * Both flags default to false and are set independently, so both can be true at once.
     */
    private boolean newBook;
    private boolean oldBook;
    private String orderId;
    private String strDate;

    /**
     * Stored by reference with no copy, and stays null until setListCourseTimes is called.
     */
    private List<BookingTime> listCourseTimes;

    public boolean isNewBook() {
        return newBook;
    }

    public void setNewBook(boolean newBook) {
        this.newBook = newBook;
    }

    public boolean isOldBook() {
        return oldBook;
    }

    public void setOldBook(boolean oldBook) {
        this.oldBook = oldBook;
    }

    public List<BookingTime> getListCourseTimes() {
        return listCourseTimes;
    }

    public void setListCourseTimes(List<BookingTime> listCourseTimes) {
        this.listCourseTimes = listCourseTimes;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    /**
     * Each list element is printed through its own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "GuideButtonList{" +
                "newBook=" + newBook +
                ", oldBook=" + oldBook +
                ", orderId='" + orderId + '\'' +
                ", strDate='" + strDate + '\'' +
                ", listCourseTimes=" + listCourseTimes +
                '}';
    }
}
