/*
 * Stand-in for Fragmentation's activity base (me.yokeyword.fragmentation.SupportActivity),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * An activity whose fragments form a stack: loadRootFragment puts the first one in a container,
 * start() pushes more on top, and a back press goes to the top fragment first
 * (SupportFragment.onBackPressedSupport), then to onBackPressedSupport() here, which pops the
 * stack or, with only the root left, finishes.
 */
public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    /**
     * Puts the root fragment into containerId. It is not on the back stack, so backing out of it
     * finishes the activity. Callers load it on a fresh start only.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Pushes toFragment on top of the fragment now on top, in its container.
     */
    public void start(SupportFragment toFragment) {
        SupportFragment top = SupportFragment.topFragment(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        } else {
            loadRootFragment(android.R.id.content, toFragment);
        }
    }

    @Override
    public void onBackPressed() {
        if (SupportFragment.dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        onBackPressedSupport();
    }

    /**
     * Back press not consumed by a fragment: pops the fragment stack, or finishes the activity
     * when only the root fragment is left.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * The default animations for fragments started in this activity. None by default.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(0, 0, 0, 0);
    }

    FragmentAnimator fragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }
}
