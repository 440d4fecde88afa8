package com.galdetec.welvitra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdetec.welvitra.R;

/**
 * A row of five stars. While the bar is clickable (the default, unless the layout sets
 * android:clickable), tapping a star rates up to it; setClickable(false) makes it display only.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount, boolean fromUser);
    }

    private OnRatingChangeListener mListener;
    private float mStar;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs.getAttributeValue(ANDROID_NS, "clickable") == null) {
            setClickable(true);
        }
        int size = getResources().getDimensionPixelSize(R.dimen.views_rating_star_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.views_rating_star_padding);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = i < STAR_COUNT - 1 ? padding : 0;
            star.setLayoutParams(lp);
            final int rating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClickable()) {
                        setStar(rating, true);
                    }
                }
            });
            addView(star);
        }
        showStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public void setStar(float star) {
        setStar(star, false);
    }

    /**
     * Sets the rating (kept within 0 to 5) and tells the listener, with fromUser as given.
     */
    public void setStar(float star, boolean fromUser) {
        mStar = Math.max(0f, Math.min(star, STAR_COUNT));
        showStars();
        if (mListener != null) {
            mListener.onRatingChange(mStar, fromUser);
        }
    }

    private void showStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < mStar ? R.drawable.views_star_full : R.drawable.views_star_empty);
        }
    }
}
