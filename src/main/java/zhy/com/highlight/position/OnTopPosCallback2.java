/*
 * Places a tip above the target, raising the bottom margin by the target's height plus the
 * inherited offset.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnTopPosCallback2 extends OnBaseCallback{
    private int left;
    public OnTopPosCallback2(){}
    public OnTopPosCallback2(float x, int left){
        super(x);
        this.left = left;
    }
    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF targetRect,
                                HighLight.MarginInfo marginInfo) {
        marginInfo.bottomMargin = bottomMargin + targetRect.height() + offset;
        // Left margin is half the target's right edge minus left; e.g. right 300, left 20 gives
        // 130.
        marginInfo.leftMargin = targetRect.right / 2 - left;
    }
}
