/*
 * Pages through a fixed list of prebuilt CardViews supplied by the caller. Each view is cached by
 * position the first time it is instantiated and reused afterwards, being only detached from the
 * container on destroy. The base elevation is read from the card instantiated most recently for
 * the first time.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardView> mData;
    private float mBaseElevation;
    private SparseArray<View> mViews;
    /**
     * The raw list must hold CardView elements; anything else fails with ClassCastException when
     * getCardViewAt reads it.
     */
    public CardPagerAdapter(List d) {
        mData=d;
        mViews=new SparseArray<>(d.size());
    }





    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view is re-added after destroyItem removed it, so a page's view is never
        // rebuilt.
        View view = mViews.get(position);
        if (view==null){
            view = getCardViewAt(position);
            // Base elevation stays 0 until the first page is instantiated and then tracks the last
            // card newly cached.
            mBaseElevation = ((CardView) view).getCardElevation();
            mViews.put(position,view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
