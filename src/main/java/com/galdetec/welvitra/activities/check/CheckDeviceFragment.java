/*
 * Entry screen of the device check. It inflates fragment_check_device, sets the header title and
 * handles two clicks: the header back area calls backPress, and the startCheck view pushes a new
 * VideoCheckFragment through start().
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

public class CheckDeviceFragment extends BaseSwipeBackFragment implements View.OnClickListener {

    private TextView mHeaderTitleTv;
    private LinearLayout mBackRl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_device, container, false);
        initViews(view);
        return view;
    }

    /**
     * The back area and the start view both use this fragment as their listener, so onClick tells
     * them apart by view ID.
     */
    private void initViews(View view) {
        mHeaderTitleTv = (TextView) view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_check_device);
        mBackRl = (LinearLayout) view.findViewById(R.id.linearLayout_header_public_back);
        mBackRl.setOnClickListener(this);
        view.findViewById(R.id.startCheck).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.startCheck:
                // Each tap creates a new VideoCheckFragment instance and pushes it on top of this
                // one.
                start(new VideoCheckFragment());
                break;
        }
    }
}
