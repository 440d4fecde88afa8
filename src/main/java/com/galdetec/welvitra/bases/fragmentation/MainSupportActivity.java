/*
 * Plain host activity for BaseFragment roots. It inflates the fragment container, styles the
 * status and navigation bars and, only on a fresh start, loads the root from createFragment before
 * passing it to createPresenter. It sets the layout before styling the bars and adds no custom
 * back transition.
 */
package com.galdetec.welvitra.bases.fragmentation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.UltimateBar;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class MainSupportActivity extends SupportActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
        int color = Color.BLACK;
        ultimateBar.setNativieColorBar(color, 0);
        // Skipped on restore, where the fragment manager rebuilds the stack; loading again would
        // stack a duplicate root.
        if (savedInstanceState == null) {
            BaseFragment fragment = createFragment();
            loadRootFragment(R.id.fragment_container, fragment);
            createPresenter(fragment);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    protected abstract BaseFragment createFragment();

    protected abstract void createPresenter(Fragment fragment);
}
