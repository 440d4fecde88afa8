package com.elbelix.etthree.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF resource once, fitted into the view, then tells its listener. A resource
 * that is no GIF is shown still for the same default time.
 */
public class GifView extends View {

    public interface onPlayFinishedListener {
        void onFinish();
    }

    /**
     * How long a still image, or a GIF without a length, stays up, in ms.
     */
    private static final int DEFAULT_DURATION = 2000;

    private Movie movie;
    private Drawable still;
    private long movieStart;
    private int duration;
    private boolean playing;
    private onPlayFinishedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            playing = false;
            invalidate();
            if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayFinishedCallback(onPlayFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the resource from its first frame; one already playing is cut off without a
     * finish call.
     */
    public void setMovieResource(int resId) {
        handler.removeCallbacks(finishRunnable);
        movie = decode(resId);
        still = movie == null ? ContextCompat.getDrawable(getContext(), resId) : null;
        duration = movie != null && movie.duration() > 0 ? movie.duration() : DEFAULT_DURATION;
        movieStart = 0;
        playing = true;
        requestLayout();
        invalidate();
        handler.postDelayed(finishRunnable, duration);
    }

    private Movie decode(int resId) {
        InputStream is = null;
        try {
            is = getResources().openRawResource(resId);
            return Movie.decodeStream(is);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(finishRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!playing || width <= 0 || height <= 0) {
            return;
        }
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            movie.setTime((int) Math.min(now - movieStart, duration));
            float scale = Math.min((float) width / movie.width(), (float) height / movie.height());
            canvas.save();
            canvas.translate(getPaddingLeft() + (width - movie.width() * scale) / 2f,
                    getPaddingTop() + (height - movie.height() * scale) / 2f);
            canvas.scale(scale, scale);
            movie.draw(canvas, 0, 0);
            canvas.restore();
            invalidate();
        } else if (still != null) {
            still.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            still.draw(canvas);
        }
    }
}
