/*
 * Shows the audio question of the device check under the shared check-device title, and sends the
 * header back area and both answer buttons to one click handler. fixStatusBar is applied to the
 * root before any view is looked up. The inflated view is returned through attachToSwipeBack so
 * the page can also be dismissed by swiping.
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

/**
 * Audio step of the device check; VideoCheckFragment starts it after either video answer, and
 * either answer here leads on to the result page.
 */
public class AudioCheckFragment extends BaseSwipeBackFragment implements View.OnClickListener {
    private TextView mHeaderTitleTv;
    private LinearLayout mBackRl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_a, container, false);
        initViews(view);
        return attachToSwipeBack(view);
    }

    private void initViews(View view) {
        fixStatusBar(view);
        mHeaderTitleTv = view.findViewById(R.id.tv_header_tab1);
        mHeaderTitleTv.setText(R.string.text_check_device);
        mBackRl = view.findViewById(R.id.linearLayout_header_public_back);
        mBackRl.setOnClickListener(this);
        view.findViewById(R.id.noSound).setOnClickListener(this);
        view.findViewById(R.id.sound).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both answer ids share one branch, so which answer was tapped is not recorded anywhere.
        // Either tap pushes a new CheckResultFragment through start, and the back area calls
        // backPress.
        switch (view.getId()) {
            case R.id.linearLayout_header_public_back:
                backPress();
                break;
            case R.id.noSound:
            case R.id.sound:
                start(new CheckResultFragment());
                break;
        }
    }
}
