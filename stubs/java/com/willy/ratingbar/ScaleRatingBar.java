/*
 * Stand-in for ScaleRatingBar (com.willy.ratingbar.ScaleRatingBar), written from the project's
 * callers; it is not the library's code. The project only declares a field of this type, so it is
 * the platform RatingBar under this name, usable from layouts.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
