/*
 * Stand-in for the HighLight guide library's "tip on the left" placement
 * (zhy.com.highlight.position.OnLeftPosCallback), written from the project's callers; it is not
 * the library's code.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** The tip sits left of the view, offset pixels away, top edges aligned. */
public class OnLeftPosCallback extends OnBaseCallback {

    public OnLeftPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF,
                            HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightMargin + rectF.width() + offset;
        marginInfo.topMargin = rectF.top;
    }
}
