/*
 * Pages through a list of pre-built CardViews and loads into each card's cover image the URL at
 * the same position in mPicList. getCount comes from mData, while images are looked up by position
 * in mPicList, so the picture list must be at least as long as the card list. Each page's loading
 * layout hides once Glide delivers its image, and a tap on the cover reports the page position to
 * the callback. The elevation of the cards is recorded for the CardAdapter contract.
 */
package com.galdetec.welvitra.activities.guide.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.home.course.adpter.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardPicPagerAdapter extends PagerAdapter implements CardAdapter{

    private List<CardView> mData;
    private float mBaseElevation;
    /**
     * Caches each page's view by position, so a page that is instantiated again reuses the same
     * CardView.
     */
    private SparseArray<View> mViews;
    private OnClickCallback callback;

    private ArrayList<String> mPicList;

    /**
     * Leaves mPicList unset, while instantiateItem reads it, so pages can be shown only when the
     * adapter is built through the three-argument constructor.
     */
    public CardPicPagerAdapter(List data) {
        mData = data;
        mViews = new SparseArray<>(data.size());
    }

    public CardPicPagerAdapter(List data, ArrayList<String> picList, OnClickCallback callback) {
        this(data);
        this.callback = callback;
        this.mPicList = picList;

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
    public Object instantiateItem(ViewGroup container, final int position) {
        // On the first instantiation of a position, the card is cached and its elevation becomes
        // the base elevation, so the card instantiated most recently sets the value.
        View view = mViews.get(position);
        if (view == null) {
            view = getCardViewAt(position);
            mBaseElevation = ((CardView) view).getCardElevation();
            mViews.put(position, view);
        }
        final LinearLayout loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
        ImageView cover = (ImageView) view.findViewById(R.id.m_cover);
        // The listener is replaced on every instantiation so that it carries the current position.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick(position);
                }
            }
        });
        // Loads the image again on every instantiation; the ALL disk cache makes repeat loads
        // cheap. Both callbacks return false so Glide still does its own handling, and on failure
        // the loading layout stays visible.
        Glide.with(container.getContext())
                .load(mPicList.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        loadingLayout.setVisibility(View.GONE);
                        return false;
                    }})
                .into(cover);
        // The cached view is added back after destroyItem removed it, and the view itself is the
        // page key that isViewFromObject compares by identity.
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

    public interface OnClickCallback{
        void onClick(int position);
    }
}
