/*
 * Contract for a pager adapter exposing its card views, their count and their base elevation.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
