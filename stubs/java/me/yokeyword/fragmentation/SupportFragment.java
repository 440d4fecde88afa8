/*
 * Stand-in for Fragmentation's fragment base (me.yokeyword.fragmentation.SupportFragment),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * A fragment that stacks other fragments in its own container (start/pop), loads tab-like
 * children (loadMultipleRootFragment/showHideFragment), gets the back press before its activity
 * (onBackPressedSupport) and a one-time hook when it is first shown (onLazyInitView).
 */
public class SupportFragment extends Fragment {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** The host activity, set from onAttach on. */
    protected FragmentActivity _mActivity;

    private Bundle mCreateState;
    private boolean mLazyInitDone;
    /** Animator of the start() that put this fragment on top (its enter and popExit). */
    private FragmentAnimator mStartAnimator;
    /** Animator of the start() that covered this fragment (its exit and popEnter). */
    private FragmentAnimator mCoverAnimator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreateState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    /**
     * Runs once per instance, the first time this fragment is resumed, not hidden and visible to
     * the user. savedInstanceState is the state this instance was created from.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    private void dispatchLazyInit() {
        if (!mLazyInitDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            mLazyInitDone = true;
            onLazyInitView(mCreateState);
        }
    }

    /**
     * Called on a back press while this fragment is on top. Return true to consume it; otherwise
     * the fragment stack is popped (or the activity finishes).
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * The animations used when this fragment is started and popped; null (the default) for those
     * of the activity. Asked by start() before the fragment is attached.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /**
     * Puts toFragment on top of this one, in the same container: this fragment is hidden (not
     * destroyed) and the step goes on the back stack, so a back press or pop() returns here.
     */
    public void start(SupportFragment toFragment) {
        FragmentAnimator animator = toFragment.onCreateFragmentAnimator();
        if (animator == null && _mActivity instanceof SupportActivity) {
            animator = ((SupportActivity) _mActivity).fragmentAnimator();
        }
        toFragment.mStartAnimator = animator;
        mCoverAnimator = animator;
        hideSoftInput();
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (animator != null) {
            // Marks the step as ours: onCreateAnimation picks the animations from the animator
            // (the transit is reversed to CLOSE when the step is popped).
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        ft.add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Goes back one start() step in the fragment manager holding this fragment.
     */
    public void pop() {
        hideSoftInput();
        getFragmentManager().popBackStack();
    }

    /**
     * Adds the children to this fragment's container containerId and shows only the one at
     * showPosition; the others are added hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment child = toFragments[i];
            ft.add(containerId, child, child.getClass().getName());
            if (i != showPosition) {
                ft.hide(child);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows one child loaded by loadMultipleRootFragment and hides another.
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Runs the action on the main thread (later, from its message queue).
     */
    public void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * Hides the soft keyboard of this fragment's window. Called before start() and pop().
     */
    protected void hideSoftInput() {
        View view = getView();
        if (view == null || _mActivity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        FragmentAnimator animator;
        int which;
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            animator = enter ? mStartAnimator : mCoverAnimator;
            which = enter ? FragmentAnimator.ENTER : FragmentAnimator.EXIT;
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            animator = enter ? mCoverAnimator : mStartAnimator;
            which = enter ? FragmentAnimator.POP_ENTER : FragmentAnimator.POP_EXIT;
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        if (animator == null) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = animator.createAnimation(getContext(), which);
        if (animation == null) {
            // 0 means no animation, not the platform's default open/close one.
            animation = new AlphaAnimation(1f, 1f);
            animation.setDuration(0);
        }
        return animation;
    }

    /**
     * The fragment shown on top in fm: the last added one that is not hidden.
     */
    static SupportFragment topFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Offers a back press to the top fragment of fm, innermost first: its own children, then its
     * child back stack, then its onBackPressedSupport(). Returns whether it was consumed.
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = topFragment(fm);
        if (top == null) {
            return false;
        }
        FragmentManager children = top.getChildFragmentManager();
        if (dispatchBackPressed(children)) {
            return true;
        }
        if (children.getBackStackEntryCount() > 0) {
            children.popBackStack();
            return true;
        }
        return top.onBackPressedSupport();
    }
}
