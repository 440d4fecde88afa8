/*
 * Hosts ShowMaterialFragment and attaches no presenter. createFragment copies the launching
 * intent's textbook and flag extras into fields and passes them to
 * ShowMaterialFragment.newInstance.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.bean.guide.TextBook;

public class ShowMaterialActivity extends BaseSupportActivity {

    public static final String EXTRA_TEXTBOOK = "textbook";
    public static final String EXTRA_FLAG = "flag";
    private int mFlag;
    private TextBook mTextBook;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected BaseSwipeBackFragment createFragment() {

        Intent intent = getIntent();
        if (intent!=null){
            mTextBook = intent.getParcelableExtra(EXTRA_TEXTBOOK);
            // A missing flag extra becomes 0, and a missing textbook reaches the fragment as null.
            mFlag = intent.getIntExtra(EXTRA_FLAG,0);
        }
        return ShowMaterialFragment.newInstance(mTextBook,mFlag);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }

}
