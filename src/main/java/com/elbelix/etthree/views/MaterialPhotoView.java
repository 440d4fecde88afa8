/*
 * PhotoView that, in pen mode at unzoomed scale, turns single-finger touches into pen events for
 * the native layer and otherwise leaves gestures to its PhotoViewAttacher. Touch points are mapped
 * from the displayed image rectangle into view-sized coordinates before being sent as down (0),
 * move (2) and up (1). Separately, it keeps one stroke path per role, extended on each draw from
 * the point and role last given to setDrawParam.
 */
package com.elbelix.etthree.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.elbelix.etthree.views.Photoview.PhotoView;
import com.elbelix.etthree.views.Photoview.PhotoViewAttacher;

public class MaterialPhotoView extends PhotoView implements View.OnTouchListener {
    /**
     * Any role value other than role_student draws on the teacher path.
     */
    public static final int role_teacher = 0,role_student = 1;

    private float mx,my;
    private float x,y;
    private boolean isPenOn = false;
    private PhotoViewAttacher mAttacher;
    private static final float TOUCH_TOLERANCE = 4;
    private int role;

    /**
     * Counts pointers during a pen gesture: 1 after the first down, raised and lowered by extra
     * pointers, and reset to 0 on up.
     */
    private int mode;
    private float mOriginalWith,mOriginalHeight;

    private DrawPanit mDrawStu = new DrawPanit(),mDrawTea = new DrawPanit();

    private float rex;
    private float rey;

    public MaterialPhotoView(Context context) {
        super(context);
        init();

    }

    public MaterialPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MaterialPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    private void init() {
        mAttacher = new PhotoViewAttacher(this);

        // Width and height are normally 0 before layout; onSizeChanged supplies the real size
        // later.
        mOriginalWith = getWidth();
        mOriginalHeight = getHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mOriginalWith = w;
        mOriginalHeight = h;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float scale = mAttacher.getScale();
        // Any scale other than exactly 1 skips the pen and leaves zoom and pan to the attacher.
        if(scale > 1 ||scale < 1) return mAttacher.onTouch(v,event);
        if(isPenOn) {
            RectF rectF = mAttacher.getDisplayRect();
            final float originalWidth = rectF.right - rectF.left;
            final float originalHeight = rectF.height();
            // Ratio of view size to displayed image size: a 1080 px view showing the image 540 px
            // wide from left 270 gives scaleX 2, so a touch at x 370 is 100 into the image and is
            // sent as 200.
            final float scaleX = mOriginalWith / originalWidth;
            final float scaleY = mOriginalHeight / originalHeight;
            mx = event.getX();
            my = event.getY();
            final float imageXinimageview = mx - rectF.left;
            final float imageYinimageview = my - rectF.top;
            // Only the horizontal range is checked; touches left or right of the image go to the
            // attacher instead of the pen.
            if(imageXinimageview > 0 && imageXinimageview < originalWidth) {
                rex = imageXinimageview * scaleX;
                rey = imageYinimageview * scaleY;
                final int touchEventType = event.getAction() & MotionEvent.ACTION_MASK;
                switch(touchEventType) {
                    case MotionEvent.ACTION_DOWN:
                        //若当前为第一触点,为绘图模式
                        mode=1;
                        EtMediajni.getInstance().pen_interface_et_event(0, rex, rey);

                        break;
                    case MotionEvent.ACTION_MOVE:
                        //若当前触点大于一,说明为操作模式，不应该执行绘图
                        if(mode < 2)EtMediajni.getInstance().pen_interface_et_event(2, rex, rey);

                        break;
                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        EtMediajni.getInstance().pen_interface_et_event(1, rex, rey);

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode ++;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode --;
                        break;
                }
            }else {
                return mAttacher.onTouch(v,event);
            }
        }

        // Pen touches reach here too, so the attacher also sees every event handled above.
        return mAttacher.onTouch(v,event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        touchMove(canvas);
    }

    class DrawPanit {
        float tmx,tmy;
        Paint paint = new Paint();
        Path mPath = new Path();
        {
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Only stores the values; the path grows when onDraw next runs.
     */
    public void setDrawParam(float x,float y,int role) {
        this.x = x;
        this.y = y;
        this.role = role;
    }
    /**
     * Begins the role's path at the point and records it as the last point touchMove measures
     * from.
     */
    private void touchStart(float x,float y,int role) {
        if(role == role_student) {
            mDrawStu.mPath.moveTo(x, y);
            mDrawStu.tmx = x;
            mDrawStu.tmy = y;
        } else {
            mDrawTea.mPath.moveTo(x, y);
            mDrawTea.tmx = x;
            mDrawTea.tmy = y;
        }
    }

    /**
     * The path grows only when the new point is at least 4 px from the last one on either axis,
     * and it curves to the midpoint. From a last point of (10,10), a new point of (16,12) adds a
     * curve ending at (13,11). Both roles' paths are drawn on every frame.
     */
    private void touchMove(Canvas canvas) {
        if(role == role_student) {
            float dx = Math.abs(x - mDrawStu.tmx);
            float dy = Math.abs(y - mDrawStu.tmy);
            if(dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mDrawStu.mPath.quadTo(mDrawStu.tmx, mDrawStu.tmy, (x + mDrawStu.tmx) / 2, (y + mDrawStu.tmy) / 2);
                mDrawStu.tmx = x;
                mDrawStu.tmy = y;
            }
        } else {
            float dx = Math.abs(x - mDrawTea.tmx);
            float dy = Math.abs(y - mDrawTea.tmy);
            if(dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                mDrawTea.mPath.quadTo(mDrawTea.tmx, mDrawTea.tmy, (x + mDrawTea.tmx) / 2, (y + mDrawTea.tmy) / 2);
                mDrawTea.tmx = x;
                mDrawTea.tmy = y;
            }
        }
        canvas.drawPath(mDrawStu.mPath, mDrawStu.paint);
        canvas.drawPath(mDrawTea.mPath, mDrawTea.paint);
    }

    /**
     * Clears the role's whole path.
     */
    private void touchUp(int role) {
        if(role == role_student) {
            mDrawStu.mPath.reset();
        } else {
            mDrawTea.mPath.reset();
        }
    }

}
