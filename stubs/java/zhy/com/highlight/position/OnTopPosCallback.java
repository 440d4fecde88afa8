/*
 * Stand-in for the HighLight guide library's "tip above" placement
 * (zhy.com.highlight.position.OnTopPosCallback), written from the project's callers; it is not the
 * library's code.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** The tip sits above the view, offset pixels away, left edges aligned. */
public class OnTopPosCallback extends OnBaseCallback {

    public OnTopPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF,
                            HighLight.MarginInfo marginInfo) {
        marginInfo.bottomMargin = bottomMargin + rectF.height() + offset;
        marginInfo.leftMargin = rectF.left;
    }
}
