/*
 * Shows a full-screen, swipeable gallery of image URLs passed to newInstance, opening at a given
 * index. MyImageAdapter builds one zoomable PhotoView per page and records its attacher by
 * position. When a page is created, an image is loaded only if it is at currentPosition. Other
 * pages are loaded by the page-change listener, which fetches the stored attacher for the newly
 * selected position. One shared progressLayout is shown while any load runs. The selected index is
 * pushed into the view model, whose page text drives the counter label.
 */
package com.galdetec.welvitra.activities.guide;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.elbelix.etthree.views.Photoview.PhotoView;
import com.elbelix.etthree.views.Photoview.PhotoViewAttacher;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.guide.view.PhotoViewPager;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class PhotoViewFragment extends SupportFragment {

    public static final String TAG = "PhotoViewFragment";
    private static final String ARG_URL_LIST = "url_list";
    private static final String ARG_CUR_POS = "cur_pos";
    private PhotoViewPager mViewPager;
    /**
     * Image URLs from the arguments. They are read by both the page-change listener and the
     * adapter, by index.
     */
    private ArrayList<String> Urls;
    /**
     * Index of the page the adapter loads on creation. It is updated on each page change.
     */
    private int currentPosition;
    private TextView mTvSaveImage;
    private TextView mTvImageCount;
    private PersonalViewModle personalViewModle;
    private LinearLayout progressLayout;
    private MyImageAdapter adapter;

    /**
     * The list and start index go into the arguments bundle, which the framework keeps when it
     * recreates the fragment.
     */
    public static PhotoViewFragment newInstance(ArrayList<String> urls,int currentPosition) {

        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ARG_URL_LIST,urls);
        bundle.putInt(ARG_CUR_POS,currentPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_dialogpager_img,container,false);
        // The view model is obtained for the host activity through Injection, so the page data it
        // holds is shared at activity scope.
        personalViewModle = Injection.obtainPersonViewModle(getActivity());
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        progressLayout = view.findViewById(R.id.progress);
        mTvImageCount = view.findViewById(R.id.currentIndex);
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments, currentPosition stays 0 and Urls stays null, so the adapter reports
        // zero pages.
        if (arguments != null) {
            currentPosition = arguments.getInt(ARG_CUR_POS);
            Urls = arguments.getStringArrayList(ARG_URL_LIST);
        }
        adapter = new MyImageAdapter(Urls, getActivity());
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page with no smooth-scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // Observing with this fragment as owner ties updates of the counter text to the fragment's
        // lifecycle.
        personalViewModle.getPageData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                mTvImageCount.setText(s);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The new index is published to the view model first, then the image for that page
                // is loaded.
                personalViewModle.getSeletPageData().setValue(position);
                currentPosition = position;
                final String url = Urls.get(position);
                // The attacher comes from the adapter's map, which instantiateItem fills for each
                // page it creates.
                final PhotoViewAttacher photoViewAttacher = adapter.getPhotoViewSparseArray().get(position);
                Glide.with(PhotoViewFragment.this)
                        .load(url)
                        .into(new GlideDrawableImageViewTarget(photoViewAttacher.getImageView()) {
                            // The placeholder is not applied. Starting a load only shows the
                            // progress layout.
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                progressLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // The parent target handles the failure drawable, and then the
                                // progress layout is hidden so it does not stay on screen.
                                super.onLoadFailed(e, errorDrawable);
                                progressLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                                // The custom target only drives the progress layout. Once the
                                // image is ready, a plain request for the same URL sets it into
                                // the PhotoView.
                                Glide.with(PhotoViewFragment.this)
                                        .load(url)
                                        .into(photoViewAttacher.getImageView());
                                progressLayout.setVisibility(View.GONE);
                            }
                        });
            }
        });
    }


    /**
     * An inner class, so it reads the fragment's currentPosition and progressLayout directly.
     */
    class MyImageAdapter extends PagerAdapter {

        private List<String> imageUrls;
        private FragmentActivity activity;
        /**
         * Maps page position to attacher. destroyItem removes no entries, so a position keeps its
         * last attacher until the page is built again.
         */
        private SparseArray<PhotoViewAttacher> photoViewSparseArray;
        private final Display display;
        private int screenWidth;

        public MyImageAdapter(List<String> imageUrls, FragmentActivity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
            photoViewSparseArray = new SparseArray<>();
            display = activity.getWindowManager().getDefaultDisplay();
        }

        public SparseArray<PhotoViewAttacher> getPhotoViewSparseArray() {
            return photoViewSparseArray;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, which instantiateItem both adds to the
            // container and returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final String url = imageUrls.get(position);
            // 实例化 PhotoView
            final PhotoView photoView = new PhotoView(activity);
            // Each page is sized to the display width and to the display height minus 100 pixels.
            // For example, a 1080×1920 display gives 1080×1820.
            screenWidth = display.getWidth();
            photoView.setLayoutParams(new ViewGroup.MarginLayoutParams(screenWidth,display.getHeight()-100));
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photoViewSparseArray.put(position, attacher);

            // Only the page at currentPosition loads at creation. Neighbouring pages that the
            // pager builds ahead stay empty until onPageSelected loads them.
            if (position == currentPosition) {
                Glide.with(activity)
                        .load(url)
                        .into(new GlideDrawableImageViewTarget(photoView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                progressLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                progressLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                                Glide.with(activity)
                                        .load(url)
                                        .into(photoView);
                                progressLayout.setVisibility(View.GONE);
                            }
                        });
            }

            // 点击图片时返回
            attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A single tap anywhere on the photo goes back through the activity, closing
                    // the gallery.
                    activity.onBackPressed();
                }
            });

            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page rather than
            // reuse existing ones.
            return POSITION_NONE;
        }

    }
    /**
     * Enter and exit use fade animations. Both pop animations are 0, so they have none.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.loading_fade_in,R.anim.loading_fade_out,0,0);
    }

}
