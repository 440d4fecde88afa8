/*
 * Stand-in for the UCrop image-crop launcher (com.kevin.crop.UCrop), written from the project's
 * callers; it is not the library's code.
 */
package com.kevin.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builds the request for a crop activity and reads its result.
 * <p>
 * {@link #start} opens the target activity for result with request code {@link #REQUEST_CROP};
 * the request travels in the EXTRA_* extras below. The crop activity answers with
 * {@link #EXTRA_OUTPUT_URI} (the cropped image, written to the output URI) or, with result code
 * {@link #RESULT_ERROR}, {@link #EXTRA_ERROR} (a Throwable).
 */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    /** Uri of the image to crop. */
    public static final String EXTRA_INPUT_URI = "com.kevin.crop.InputUri";
    /** Uri to write the crop to; also the result. */
    public static final String EXTRA_OUTPUT_URI = "com.kevin.crop.OutputUri";
    /** Throwable describing a failed crop. */
    public static final String EXTRA_ERROR = "com.kevin.crop.Error";
    /** Floats: the wanted width : height ratio. */
    public static final String EXTRA_ASPECT_RATIO_X = "com.kevin.crop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.kevin.crop.AspectRatioY";
    /** Ints: the largest result size in pixels. */
    public static final String EXTRA_MAX_SIZE_X = "com.kevin.crop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.kevin.crop.MaxSizeY";

    private final Bundle mExtras = new Bundle();
    private Class<?> mTargetActivity;

    private UCrop(Uri source, Uri destination) {
        mExtras.putParcelable(EXTRA_INPUT_URI, source);
        mExtras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mExtras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mExtras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mExtras.putInt(EXTRA_MAX_SIZE_X, width);
        mExtras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The activity that does the cropping. */
    public UCrop withTargetActivity(Class<?> targetActivity) {
        mTargetActivity = targetActivity;
        return this;
    }

    /** Opens the crop activity; its result comes back to the fragment's onActivityResult. */
    public void start(Context context, Fragment fragment) {
        Intent intent = new Intent(context, mTargetActivity);
        intent.putExtras(mExtras);
        fragment.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}
