/*
 * First page of the device check: it shows the video question under the shared check-device title
 * and wraps the view for swipe-back dismissal. It sends the header back area and both answer
 * buttons to one click handler.
 */
package com.galdetec.welvitra.activities.check;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class VideoCheckFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private TextView mHeaderTitleTv;
    private LinearLayout mBackRl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_v, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        fixStatusBar(view);
        mHeaderTitleTv = view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_check_device);
        mBackRl = view.findViewById(R.id.linearLayout_header_public_back);
        mBackRl.setOnClickListener(this);
        view.findViewById(R.id.noSee).setOnClickListener(this);
        view.findViewById(R.id.see).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Either video answer starts AudioCheckFragment the same way, so the choice itself is not
        // kept in this class. The back area calls backPress instead.
        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.noSee:
            case R.id.see:
                start(new AudioCheckFragment());
                break;
        }
    }
}
