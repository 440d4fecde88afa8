/*
 * Stand-in for WheelView's adapter base (com.wx.wheelview.adapter.BaseWheelAdapter), written from
 * the project's callers; it is not the library's code.
 */
package com.wx.wheelview.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items of a WheelView and says what text each row shows.
 */
public abstract class BaseWheelAdapter<T> {

    protected List<T> mList = new ArrayList<>();

    /** Called by the WheelView with its data. */
    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** The text of the row at position. */
    public abstract CharSequence getItemText(int position);
}
