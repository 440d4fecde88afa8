package com.galdetec.welvitra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen sizes, dp conversion and window screenshots. Shared by the app and the classroom.
 */
public class ScreenUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * getScale(context) + 0.5f);
    }

    /**
     * The display density: 1 on mdpi, 2 on xhdpi, 3 on xxhdpi.
     */
    public static float getScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The activity's whole window as drawn, status bar area included. Null before the window has
     * a size.
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The activity's window without the status bar at the top.
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        Bitmap full = snapShotWithStatusBar(activity);
        if (full == null) {
            return null;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = Math.max(0, Math.min(frame.top, full.getHeight() - 1));
        Bitmap bitmap = Bitmap.createBitmap(full, 0, statusBarHeight, full.getWidth(), full.getHeight() - statusBarHeight);
        if (bitmap != full) {
            full.recycle();
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG to path (BitmapUtil.saveBitmap).
     *
     * @return true when the file was written
     */
    public static boolean saveBitmapAsPic(Bitmap bitmap, String path) {
        return BitmapUtil.saveBitmap(bitmap, path);
    }
}
