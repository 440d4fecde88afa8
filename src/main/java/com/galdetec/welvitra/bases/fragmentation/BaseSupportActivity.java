/*
 * Swipe-back host activity that styles the status and navigation bars, inflates the fragment
 * container and, on a fresh start only, loads the subclass's root fragment and then wires its
 * presenter. Subclasses supply both steps through createFragment and createPresenter. Back presses
 * play a right-push transition.
 */
package com.galdetec.welvitra.bases.fragmentation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.UltimateBar;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public abstract class BaseSupportActivity extends SwipeBackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UltimateBar ultimateBar = new UltimateBar(this);
        ultimateBar.setImmersionBar();
        int color = Color.BLACK;
        // 状态栏的颜色，以及显示模式，参数1是状态栏着色，参数2是是否是沉浸显示
        ultimateBar.setNativieColorBar(color, 0);
        setContentView(R.layout.activity_fragment);
        // Skipped when state is restored, because the fragment manager rebuilds the stack itself
        // and loading again would add a second root.
        if (savedInstanceState == null) {
            BaseSwipeBackFragment fragment = createFragment();
            loadRootFragment(R.id.fragment_container, fragment);
            createPresenter(fragment);
        }
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
    }

    @Override
    public boolean swipeBackPriority() {
        return super.swipeBackPriority();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Applied after the back handling so the leaving screen uses the push-right animations
        // instead of the default ones.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    protected abstract BaseSwipeBackFragment createFragment();

    protected abstract void createPresenter(Fragment fragment);
}
