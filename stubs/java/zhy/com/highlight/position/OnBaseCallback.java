/*
 * Stand-in for the HighLight guide library's base tip placement
 * (zhy.com.highlight.position.OnBaseCallback), written from the project's callers; it is not the
 * library's code.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Places a tip next to its highlighted view, {@link #offset} pixels away from it.
 */
public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    /** Gap in pixels between the highlighted view and its tip. */
    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF,
                                     HighLight.MarginInfo marginInfo);
}
