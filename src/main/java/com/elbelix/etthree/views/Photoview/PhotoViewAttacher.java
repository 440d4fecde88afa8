package com.elbelix.etthree.views.Photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

import com.elbelix.etthree.views.Photoview.gestures.OnGestureListener;
import com.elbelix.etthree.views.Photoview.gestures.ScaleDragDetector;

/**
 * Pinch zoom (1x to 3x), drag, fling and photo taps for an ImageView. The image
 * is first fitted to the view by the scale type (the base matrix); the user's zoom and pan sit on
 * top of it (the support matrix) and are kept inside the view's bounds.
 *
 * For the textbook pen: while the pen is on, one finger draws instead of dragging; with
 * setmIntercept(true) (record playback) the attacher leaves all touches alone; shouldDraw() is
 * false once a second finger is down in the current touch.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    public interface OnPhotoTapListener {
        /**
         * @param x where the tap fell on the photo, from 0 (left edge) to 1 (right edge)
         * @param y from 0 (top edge) to 1 (bottom edge)
         */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final ScaleDragDetector scaleDragDetector;
    private final GestureDetector tapDetector;

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private FlingRunnable currentFling;
    private boolean mIntercept = false;
    private boolean penOn = false;
    private boolean multiTouch = false;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        ScaleType current = imageView.getScaleType();
        if (current != null && current != ScaleType.MATRIX) {
            scaleType = current;
        }
        imageView.setScaleType(ScaleType.MATRIX);
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setAttacher(this);
        }
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        scaleDragDetector = new ScaleDragDetector(imageView.getContext());
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
                    return true;
                }
                return false;
            }
        });
        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * true: touches are left to the views around (record playback), no zoom or pan.
     */
    public void setmIntercept(boolean intercept) {
        mIntercept = intercept;
    }

    public void setPenOn(boolean penOn) {
        this.penOn = penOn;
    }

    /**
     * False while the current touch has had more than one finger (a pinch, not a stroke).
     */
    public boolean shouldDraw() {
        return !multiTouch;
    }

    void trackPointers(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
        } else if (action == MotionEvent.ACTION_POINTER_DOWN || event.getPointerCount() > 1) {
            multiTouch = true;
        }
    }

    void setScaleType(ScaleType type) {
        if (type == null || type == ScaleType.MATRIX || type == scaleType) {
            return;
        }
        scaleType = type;
        update();
    }

    /**
     * The zoom of the user on top of the fitted image, 1 when not zoomed.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /**
     * Zooms about the view's centre, within 1x to 3x.
     */
    public void setScale(float scale) {
        cancelFling();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (target == MIN_SCALE) {
            suppMatrix.reset();
        } else {
            suppMatrix.setScale(target, target, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
        checkAndDisplayMatrix();
    }

    /**
     * The image's rectangle on the view as now drawn, or null without an image.
     */
    public RectF getDisplayRect() {
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * Fits the current image to the view again and drops the zoom. Call after the image or the
     * view's size changed.
     */
    public void update() {
        cancelFling();
        updateBaseMatrix(imageView.getDrawable());
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mIntercept || imageView.getDrawable() == null) {
            return false;
        }
        if (!(imageView instanceof PhotoView)) {
            trackPointers(ev);
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFling();
                // A zoomed image keeps its drags; at 1x a pager around it may still page.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        scaleDragDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy, int touchPointerCount) {
        if (scaleDragDetector.isScaling()) {
            return;
        }
        if (penOn && touchPointerCount < 2) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        if (penOn) {
            return;
        }
        currentFling = new FlingRunnable();
        if (currentFling.start(viewWidth(), viewHeight(), (int) velocityX, (int) velocityY)) {
            imageView.post(currentFling);
        } else {
            currentFling = null;
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        if (penOn) {
            return;
        }
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        if (target == MIN_SCALE) {
            suppMatrix.reset();
        } else {
            float factor = target / scale;
            suppMatrix.postScale(factor, factor, focusX, focusY);
        }
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void checkAndDisplayMatrix() {
        checkMatrixBounds();
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Keeps the image on screen: an image smaller than the view is aligned by the scale type,
     * a larger one may not leave a gap at any edge.
     */
    private void checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = viewHeight();
        int viewWidth = viewWidth();
        if (height <= viewHeight) {
            if (scaleType == ScaleType.FIT_START) {
                deltaY = -rect.top;
            } else if (scaleType == ScaleType.FIT_END) {
                deltaY = viewHeight - height - rect.top;
            } else {
                deltaY = (viewHeight - height) / 2 - rect.top;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (width <= viewWidth) {
            if (scaleType == ScaleType.FIT_START) {
                deltaX = -rect.left;
            } else if (scaleType == ScaleType.FIT_END) {
                deltaX = viewWidth - width - rect.left;
            } else {
                deltaX = (viewWidth - width) / 2 - rect.left;
            }
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    private void updateBaseMatrix(Drawable d) {
        baseMatrix.reset();
        if (d == null) {
            return;
        }
        float viewWidth = viewWidth();
        float viewHeight = viewHeight();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;
        if (scaleType == ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit;
            if (scaleType == ScaleType.FIT_START) {
                fit = Matrix.ScaleToFit.START;
            } else if (scaleType == ScaleType.FIT_END) {
                fit = Matrix.ScaleToFit.END;
            } else if (scaleType == ScaleType.FIT_XY) {
                fit = Matrix.ScaleToFit.FILL;
            } else {
                fit = Matrix.ScaleToFit.CENTER;
            }
            baseMatrix.setRectToRect(src, dst, fit);
        }
    }

    private int viewWidth() {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    /**
     * Keeps panning a zoomed image after a fling until the scroller stops.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller scroller = new OverScroller(imageView.getContext());
        private int currentX;
        private int currentY;

        boolean start(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return false;
            }
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int maxX = Math.max(0, Math.round(rect.width() - viewWidth));
            int maxY = Math.max(0, Math.round(rect.height() - viewHeight));
            if (maxX == 0 && maxY == 0) {
                return false;
            }
            currentX = startX;
            currentY = startY;
            scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY);
            return true;
        }

        void cancel() {
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            checkAndDisplayMatrix();
            currentX = newX;
            currentY = newY;
            imageView.postOnAnimation(this);
        }
    }
}
