/*
 * Stand-in for WheelView's plain adapter (com.wx.wheelview.adapter.ArrayWheelAdapter), written
 * from the project's callers; it is not the library's code.
 */
package com.wx.wheelview.adapter;

import android.content.Context;

/**
 * Shows each item as its String.valueOf text.
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {

    /** The context is not needed to show text. */
    public ArrayWheelAdapter(Context context) {
    }

    @Override
    public CharSequence getItemText(int position) {
        return String.valueOf(getItem(position));
    }
}
