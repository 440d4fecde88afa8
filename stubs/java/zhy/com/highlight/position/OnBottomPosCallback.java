/*
 * Stand-in for the HighLight guide library's "tip below" placement
 * (zhy.com.highlight.position.OnBottomPosCallback), written from the project's callers; it is not
 * the library's code.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** The tip sits below the view, offset pixels away, right edges aligned. */
public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF,
                            HighLight.MarginInfo marginInfo) {
        marginInfo.topMargin = rectF.bottom + offset;
        marginInfo.rightMargin = rightMargin;
    }
}
