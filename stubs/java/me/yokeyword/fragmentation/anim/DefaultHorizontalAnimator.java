/*
 * Stand-in for Fragmentation's horizontal transition (me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Pages slide sideways: a started fragment comes in from the right while the one below moves a
 * little to the left; on pop the top one leaves to the right and the one below comes back.
 * The slides are built in code, so no anim resources are needed.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {

    private static final long DURATION = 300L;

    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }

    @Override
    public Animation createAnimation(Context context, int which) {
        float from;
        float to;
        switch (which) {
            case ENTER:
                from = 1f;
                to = 0f;
                break;
            case EXIT:
                from = 0f;
                to = -0.3f;
                break;
            case POP_ENTER:
                from = -0.3f;
                to = 0f;
                break;
            default:
                from = 0f;
                to = 1f;
                break;
        }
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(DURATION);
        slide.setInterpolator(new DecelerateInterpolator());
        return slide;
    }
}
