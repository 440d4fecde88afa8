/*
 * Stand-in for Fragmentation's transition holder (me.yokeyword.fragmentation.anim.FragmentAnimator),
 * written from the project's callers; it is not the library's code.
 */
package me.yokeyword.fragmentation.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The four animations of a start()/pop() pair, as anim resource ids (0 = no animation):
 * enter and exit run when a fragment is started on top of another one, popEnter and popExit when
 * it is popped again.
 */
public class FragmentAnimator {

    public static final int ENTER = 0;
    public static final int EXIT = 1;
    public static final int POP_ENTER = 2;
    public static final int POP_EXIT = 3;

    private final int[] anims;

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        anims = new int[]{enter, exit, popEnter, popExit};
    }

    /**
     * The animation for one of ENTER, EXIT, POP_ENTER and POP_EXIT, or null when it has none.
     */
    public Animation createAnimation(Context context, int which) {
        int res = anims[which];
        return res == 0 ? null : AnimationUtils.loadAnimation(context, res);
    }
}
