/*
 * Places a tip below the target: the top margin becomes the target's bottom edge plus the
 * inherited offset.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnBottomPosCallback2 extends OnBaseCallback{
    private float ajust;
    public OnBottomPosCallback2(){}
    public OnBottomPosCallback2(float x, float ajust){
        super(x);
        this.ajust = ajust;
    }
    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF targetRect,
                                HighLight.MarginInfo marginInfo) {
        marginInfo.topMargin = targetRect.top+targetRect.height()+offset;
        // The right margin shrinks by the offset and by twice ajust; e.g. rightMargin 40, offset
        // 8, ajust 5 gives 22.
        marginInfo.rightMargin = rightMargin - offset - (2*ajust);
    }
}
