/*
 * Shows a swipe-back screen with a header titled by the about-us string and a ProgressWebView that
 * loads a fixed page. onCreateView builds the view through initViews, the header back row closes
 * the screen through backPress, and onDestroy releases the web view.
 */
package com.galdetec.welvitra.my.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.views.ProgressWebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private static final String TAG = "AboutFragment";
    private LinearLayout mBackLayout;
    private TextView mHeaderTitleTv;
    private ProgressWebView mWebView;


    public AboutFragment() {
        // Required empty public constructor
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentRootView = inflater.inflate(R.layout.activity_about_welvitra, container, false);
        initViews(fragmentRootView);

        // The wrapped view is returned instead of the raw root because the wrapper is what
        // provides the swipe-back gesture for this screen.
        return attachToSwipeBack(fragmentRootView);
    }

    protected void initViews(View view) {
        fixStatusBar(view);
        mHeaderTitleTv = (TextView) view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_about_us);
        mBackLayout = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mBackLayout.setOnClickListener(this);

        /**
         * 关于我们
         */
        mWebView = (ProgressWebView) view.findViewById(R.id.about_view);
        // The page starts loading as soon as the views exist. The web view is kept in a field so
        // that onDestroy can release it.
        mWebView.loadUrl("http://app.example/mobile/mWelvitra/metalk/aboutme.html");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The header back row is the only view that registers this listener, so no other id
            // reaches this switch.
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // mWebView is assigned only in initViews, so this destroy call depends on onCreateView
        // having already run for this instance.
        super.onDestroy();
        /**
         * 加载 关于我们 销毁 webView
         */
        mWebView.destroy();
    }
}
