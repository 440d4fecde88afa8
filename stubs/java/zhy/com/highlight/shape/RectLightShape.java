/*
 * Stand-in for the HighLight guide library's rectangular cut-out
 * (zhy.com.highlight.shape.RectLightShape), written from the project's callers; it is not the
 * library's code.
 */
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * The view's rectangle grown by dx / dy on each side, with corner radii rx / ry and, for a
 * blurRadius above 0, a soft edge of that width (all in pixels).
 */
public class RectLightShape implements HighLight.LightShape {

    private final float dx;
    private final float dy;
    private final float blurRadius;
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect) {
        RectF grown = new RectF(rect);
        grown.inset(-dx, -dy);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        }
        canvas.drawRoundRect(grown, rx, ry, paint);
        paint.setMaskFilter(null);
    }
}
