package com.elbelix.etthree.views.Photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that a PhotoViewAttacher can zoom and pan. Without an attacher it is a plain
 * ImageView. With one, new images and sizes reset the zoom through the attacher, and the scale
 * type set on the view becomes the attacher's base fit while the view itself draws by matrix.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void setAttacher(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * The attacher sees every touch of the view, even when a fragment has replaced it as the
     * touch listener, so it knows when a second finger comes down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (attacher != null) {
            attacher.trackPointers(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
