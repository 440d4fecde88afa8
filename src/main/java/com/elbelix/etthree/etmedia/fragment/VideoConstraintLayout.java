package com.elbelix.etthree.etmedia.fragment;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Holds one video window of the room: frameLayout0 the teacher's, frameLayout1 the student's.
 * The render view fills the layout and goes below any other child, so overlays stay visible.
 */
public class VideoConstraintLayout extends ConstraintLayout {

    public VideoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addUIView0(ETVideoRendererUIView view) {
        addRenderView(view);
    }

    /**
     * The second window's surface is put above the first one's, since both are GL surfaces.
     */
    public void addUIView1(ETVideoRendererUIView view) {
        view.setZOrderMediaOverlay(true);
        addRenderView(view);
    }

    private void addRenderView(ETVideoRendererUIView view) {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topToTop = LayoutParams.PARENT_ID;
        lp.bottomToBottom = LayoutParams.PARENT_ID;
        lp.leftToLeft = LayoutParams.PARENT_ID;
        lp.rightToRight = LayoutParams.PARENT_ID;
        addView(view, 0, lp);
    }
}
