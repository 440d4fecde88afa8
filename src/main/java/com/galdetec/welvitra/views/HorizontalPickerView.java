package com.galdetec.welvitra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling date strip of the booking page (R.id.datePicker). The page only looks
 * it up; its children come from the layout.
 */
public class HorizontalPickerView extends HorizontalScrollView {

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
