package com.galdetec.welvitra.views;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

/**
 * Tab bar of the main page. Tabs are added in order with {@link #addItem}; the first one starts
 * selected. A tap, or {@link #setCurrentItem}, selects a tab and tells the listener.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);
    }

    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.views_bottom_bar_background));
    }

    /**
     * Adds a tab with an icon (a selector may use state_selected) above its title.
     */
    public BottomBar addItem(@DrawableRes int icon, CharSequence title) {
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.views_bottom_bar_text_size));
        tab.setTextColor(getResources().getColorStateList(R.color.views_bottom_bar_tab_text));
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.setSelected(position == mCurrentPosition);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= getChildCount() || position == mCurrentPosition) {
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        getChildAt(prePosition).setSelected(false);
        getChildAt(position).setSelected(true);
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
        }
    }
}
