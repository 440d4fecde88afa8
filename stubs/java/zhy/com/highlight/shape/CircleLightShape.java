/*
 * Stand-in for the HighLight guide library's round cut-out (zhy.com.highlight.shape.CircleLightShape),
 * written from the project's callers; it is not the library's code.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/** A circle around the view's centre that just encloses its longer side. */
public class CircleLightShape implements HighLight.LightShape {

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect) {
        float radius = Math.max(rect.width(), rect.height()) / 2f;
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
    }
}
