/*
 * Shows one page of course material in a zoomable PhotoView and draws pen strokes straight into
 * that page's bitmap. Each page path from the material view model is loaded with Glide and copied
 * into a mutable bitmap, and a shared Canvas is pointed at that copy, so later ink changes the
 * image on screen. Local touches at scale 1 with the pen on are turned from view coordinates into
 * bitmap pixels and sent as down, move and up events through EtMediajni. ET_DoPen posts incoming
 * stroke points to Handler h, which applies them in order to a separate Path for each role. Other
 * observers drive the page arrows, the info text and the loading and error overlays.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.vm.MaterialStatus;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.elbelix.etthree.etmedia.MaterialViewModle;
import com.elbelix.etthree.fragments.EtLoadingFragment;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.elbelix.etthree.views.Photoview.PhotoView;
import com.elbelix.etthree.views.Photoview.PhotoViewAttacher;

/**
 * Set as the preview's touch listener in onCreateView, so onTouch sees each event before the
 * attacher and then passes it on.
 */
public class EtMaterialFragment extends Fragment implements View.OnTouchListener {

    /**
     * The stroke helpers test role == 1 directly, so 1 picks the student path and any other value,
     * not only 0, picks the teacher path.
     */
    public static final int role_teacher = 0;
    public static final int role_student = 1;
    private static final String TAG = "EtMaterialFragment";
    private static final int MSG_HIDE_TOAST = 1;
    /**
     * Smallest change in bitmap pixels, on either axis, that lets touchMove add a segment: from
     * (10,10) a point at (12,13) is skipped, while (14,10) is drawn.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private EtViewModle etViewModle;
    private PhotoView photoViewMaterialPreview;
    /**
     * Stays null until the first page bitmap arrives, and ET_DoPen_thread drops pen events while
     * it is null.
     */
    private Canvas canvas;
    private PhotoViewAttacher attacher;
    private ViewGroup materialView;
    /**
     * Target size for calculateInSampleSize; while it is 0 the sample size is always 2.
     */
    private int layoutWidth = 0;
    private int layoutHeight = 0;
    private boolean isPenOn = false;
    private Bitmap bitmapMaterialPreview;
    private TextView mPageStatus;
    private ImageView prevPageView, nextPageView;
    private MaterialViewModle materialViewModle;
    private TextView mMaterialInfoTv;
    private EtLoadingFragment etLoadingFragment;
    private EtLoadingFragment etErrorLoadingFragment;
    private TextView toast_text;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so pen
     * events and bitmap swaps posted here run one after another on that thread.
     */
    private Handler h = new Handler();
    /**
     * Set by materialPreview and by the page observer; ET_ClearPen loads it again to paint over
     * the ink.
     */
    private String materialFullPath;
    /**
     * Once load status 9 or 10 sets this, the status observer ignores later statuses until a page
     * arrow click clears it.
     */
    private boolean isErrorLoad;
    /**
     * Kept so initView can pass it to the attacher when it is set before the view exists.
     */
    private boolean isRecord = false;

    /**
     * Takes effect at once if the attacher exists; otherwise initView applies it when the view is
     * built.
     */
    public void setRecord(boolean record) {
        isRecord = record;
        if (attacher != null) {
            attacher.setmIntercept(record);
        }
    }

    /**
     * Call before materialPreview; without it the decode always uses sample size 2.
     */
    public void setBitmapLayoutSize(int width, int height) {
        this.layoutWidth = width;
        this.layoutHeight = height;
    }

    /**
     * Decodes in two passes, first bounds and then sampled pixels, and keeps an RGB_565 mutable
     * copy. If the decode returns null it returns before posting anything. After OutOfMemoryError
     * the field stays null, the posted task does nothing and the old image stays on screen.
     */
    public void materialPreview(String fullPath) throws Exception {
        if (fullPath == null) {
            return;
        }
        materialFullPath = fullPath;
        // The previous bitmap stays on the view until a new one replaces it, and is recycled then.
        final Bitmap previousBitmap = bitmapMaterialPreview;
        bitmapMaterialPreview = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullPath, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, layoutWidth, layoutHeight);
        try {
            Bitmap decodedFromFile = BitmapFactory.decodeFile(fullPath, options);
            if (decodedFromFile == null) {
                return;
            }
            // RGB_565 uses 2 bytes per pixel and drops alpha; the decoded original is recycled
            // once it has been copied.
            bitmapMaterialPreview = decodedFromFile.copy(Bitmap.Config.RGB_565, true);
            decodedFromFile.recycle();
        } catch (OutOfMemoryError e) {
        }
        // A delay of 0 queues the swap behind work already posted to h. The previous bitmap is
        // recycled only after the view has the new one, and never when both are the same object.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bitmapMaterialPreview != null) {
                    photoViewMaterialPreview.setImageBitmap(bitmapMaterialPreview);
                    if (previousBitmap != null && previousBitmap != bitmapMaterialPreview) {
                        previousBitmap.recycle();
                    }
                }
            }
        }, 0);
    }


    /**
     * Examples: a 1920x1080 image for a 960x540 target gives ratios 2 and 2, so 2. A 1000x3000
     * image for 500x500 gives 6 and 2, so 2. An image no larger than the target, or a target of 0
     * or less, also gives 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        int heightRatio;
        int widthRatio;
        final int height = options.outHeight;
        final int width = options.outWidth;
        Log.d(TAG, "calculateInSampleSize, bitmap:width:" + width + ", height:" + height + ", control:width:" + reqWidth
                + ", height" + reqHeight);
        if (reqWidth <= 0 || reqHeight <= 0) {
            return 2;
        }
        int inSampleSize;
        // Calculate ratios of height and width to requested height and width
        if (height > reqHeight || width > reqWidth) {
            heightRatio = Math.round((float) height / (float) reqHeight);
            widthRatio = Math.round((float) width / (float) reqWidth);
            // Use the smaller ratio so the decoded image stays close to or above the requested size
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        } else {
            inSampleSize = 2;
        }
        // A ratio can round to 0: a 100-wide image in a 1000-wide target gives round(0.1) = 0, so
        // only the height was larger and the fallback of 2 is used.
        if (inSampleSize <= 0) {
            inSampleSize = 2;
        }
        Log.d(TAG, "inSampleSize:" + inSampleSize);
        return inSampleSize;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are obtained for the host activity, not for this fragment.
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        materialViewModle = EtMediaRoom.obtainMaterialViewModle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (materialView == null) {
            materialView = (ViewGroup) inflater.inflate(R.layout.etthree_fragment_et_material, container, false);
            initView();
            initETView();
        } else {
            ViewGroup parent = (ViewGroup) materialView.getParent();
            if (parent != null) {
                parent.removeView(materialView);
            }
        }
        if (photoViewMaterialPreview != null) {
            photoViewMaterialPreview.setOnTouchListener(this);
        }
        return materialView;
    }

    /**
     * Must run before initETView, whose observers use the views found here.
     */
    private void initView() {
        photoViewMaterialPreview = materialView.findViewById(R.id.photoView_material_preview);
        attacher = new PhotoViewAttacher(photoViewMaterialPreview);
        attacher.setmIntercept(isRecord);

        // 2.5 dp converted to pixels; both roles share the width and differ only in color.
        int strockWidth = ScreenUtil.dip2px(getActivity(), 2.5f);
        mDrawStu.paint.setStrokeWidth(strockWidth);
        mDrawStu.paint.setAntiAlias(true);
        mDrawStu.paint.setStyle(Paint.Style.STROKE);
        mDrawStu.paint.setColor(Color.BLUE);
        mDrawTea.paint.setStrokeWidth(strockWidth);
        mDrawTea.paint.setAntiAlias(true);
        mDrawTea.paint.setStyle(Paint.Style.STROKE);
        mDrawTea.paint.setColor(Color.RED);

        etViewModle.getDrawPenEnableDataToPen().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only an explicit false shows the notice, which mHandler hides after 2000 ms;
                // true or null changes nothing.
                if (aBoolean != null) {
                    if (!aBoolean) {
                        toast_text.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_TOAST, 2000);
                    }
                }
            }
        });

        mPageStatus = materialView.findViewById(R.id.pageStatus);
        prevPageView = materialView.findViewById(R.id.arrowLeft);
        prevPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag lets the status observer react to statuses that follow this
                // page change.
                isErrorLoad = false;
                prevMaterial();
            }
        });
        nextPageView = materialView.findViewById(R.id.arrowRight);
        nextPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isErrorLoad = false;
                nextMaterial();
            }
        });
        mMaterialInfoTv = materialView.findViewById(R.id.materialInfoTv);

        toast_text = materialView.findViewById(R.id.toast_text);

    }

    /**
     * Enabling the pen resets zoom to 1, because onTouch sends pen events only at scale 1.
     */
    public void setPenOn(boolean penOn) {
        isPenOn = penOn;
        if (attacher != null) {
            attacher.setPenOn(penOn);
            if (penOn) {
                if (attacher.getScale() != 1) {
                    attacher.setScale(1);
                }
            }
        }
    }

    private void showPhotoView() {
    }

    public View createPhotoViewMaterialPreview() {
        return photoViewMaterialPreview;
    }

    public void ET_DeleteWindow() {

    }

    public void ET_DisplaySetIndex() {

    }

    public boolean ET_IsShowWindow() {
        return this.isAdded();
    }

    /**
     * Clears the shown image; the attacher is updated so its display state matches the empty view.
     */
    public void ET_ClearWindow() {
        if (photoViewMaterialPreview != null) {
            photoViewMaterialPreview.setImageBitmap(null);
            attacher.update();
        }
    }

    public void ET_DisplayGetIndex(String utf8) {

    }

    /**
     * Stores the preview's current pixel size in width and height; nothing happens before the view
     * exists.
     */
    public void ET_GetMaterialWindowRatio() {
        if (photoViewMaterialPreview == null) {
            return;
        }
        width = photoViewMaterialPreview.getWidth();
        height = photoViewMaterialPreview.getHeight();
    }

    private float mx;
    private float my;
    private int width;
    private int height;
    /**
     * Last touch position in bitmap pixels. It is kept so that a finger leaving the image can
     * still send its pen-up at the last point inside.
     */
    private float rex;
    private float rey;

    /**
     * Pointer count since the last ACTION_DOWN; move events are sent only while fewer than 2
     * fingers are down.
     */
    private int mode;

    private boolean isDraw = false;

    public native void nextMaterial();

    public native void prevMaterial();

    public void ET_WindowError(String error) {

    }

    /**
     * Stroke state for one role: moveToStart marks an open stroke, and tmx/tmy hold the last
     * accepted point, used as the next curve control point.
     */
    class DrawPanit {
        boolean moveToStart = false;
        float tmx;
        float tmy;
        Paint paint = new Paint();
        Path mPath = new Path();
    }

    private DrawPanit mDrawStu = new DrawPanit();
    private DrawPanit mDrawTea = new DrawPanit();
    private float mDisplayWith;
    private float mDisplayHeight;
    /**
     * Pixel size of the current page bitmap, set when a page loads and used to scale touches into
     * bitmap coordinates.
     */
    private float mOriginalWith;
    private float mOriginalHeight;

    /**
     * Opens a new subpath at the point and records it as the first control point.
     */
    private void touchStart(float x, float y, int role) {
        if (role == 1) {
            mDrawStu.mPath.moveTo(x, y);
            mDrawStu.moveToStart = true;
            mDrawStu.tmx = x;
            mDrawStu.tmy = y;
        } else {
            Log.i("pen_interface log", "mDrawTea moveTo pointX=" + x + ",ponitY=" + y);
            mDrawTea.mPath.moveTo(x, y);
            mDrawTea.moveToStart = true;
            mDrawTea.tmx = x;
            mDrawTea.tmy = y;
        }
    }

    /**
     * Smooths the stroke with a quadratic curve whose control point is the previous sample and
     * whose end is the midpoint. From (100,100) to (110,104) this adds quadTo(100,100,105,102).
     * The whole path is drawn onto the canvas again. With no open stroke it starts one instead.
     */
    private void touchMove(float x, float y, int role) {
        if (role == 1) {
            if (mDrawStu.moveToStart) {
                float dx = Math.abs(x - mDrawStu.tmx);
                float dy = Math.abs(y - mDrawStu.tmy);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mDrawStu.mPath.quadTo(mDrawStu.tmx, mDrawStu.tmy, (x + mDrawStu.tmx) / 2, (y + mDrawStu.tmy) / 2);
                    mDrawStu.tmx = x;
                    mDrawStu.tmy = y;
                    canvas.drawPath(mDrawStu.mPath, mDrawStu.paint);
                }
            } else {
                touchStart(x, y, role);
            }
        } else {
            if (mDrawTea.moveToStart) {
                float dx = Math.abs(x - mDrawTea.tmx);
                float dy = Math.abs(y - mDrawTea.tmy);
                if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                    mDrawTea.mPath.quadTo(mDrawTea.tmx, mDrawTea.tmy, (x + mDrawTea.tmx) / 2, (y + mDrawTea.tmy) / 2);
                    mDrawTea.tmx = x;
                    mDrawTea.tmy = y;
                    canvas.drawPath(mDrawTea.mPath, mDrawTea.paint);
                    Log.i("pen_interface log", "mDrawTea draw pointX=" + x + ",ponitY=" + y);
                }
            } else {
                touchStart(x, y, role);
            }
        }
    }

    /**
     * Resetting the path only ends the stroke; ink already drawn stays in the bitmap.
     */
    private void touchUp(int role) {
        if (role == 1) {
            mDrawStu.moveToStart = false;
            mDrawStu.mPath.reset();
            mDrawStu.tmx = 0;
            mDrawStu.tmy = 0;
        } else {
            mDrawTea.moveToStart = false;
            mDrawTea.mPath.reset();
            mDrawTea.tmx = 0;
            mDrawTea.tmy = 0;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (attacher.getScale() != 1) {
            return attacher.onTouch(view, event);
        } else {
            if (isPenOn) {
                if (!attacher.shouldDraw()) {
                    // When the attacher refuses drawing, the student stroke is closed and the
                    // event is not consumed.
                    touchUp(1);
                    return false;
                }

                RectF displayRect = attacher.getDisplayRect();
                if (displayRect == null)
                    return false;

                float viewWidth = displayRect.right - displayRect.left;
                float vewHeight = displayRect.height();

                // Example: a 2000-pixel-wide bitmap shown 1000 pixels wide gives scaleW 2, so a
                // touch 300 pixels right of the image's left edge maps to x 600.
                float scaleW = mOriginalWith / viewWidth;
                float scaleH = mOriginalHeight / vewHeight;

                mx = event.getX();
                my = event.getY();
                float pointX = mx - displayRect.left;
                float pointY = my - displayRect.top;

                // Bounds are strict, so a touch exactly on an edge counts as outside.
                boolean xReasonable = pointX > 0 && pointX < viewWidth;
                boolean yReasonable = pointY > 0 && pointY < vewHeight;

                // Leaving the image ends an open stroke with event 1 at the last point inside;
                // with no open stroke, event 0 is sent at (-1,-1).
                if (!xReasonable || !yReasonable) {
                    if (isDraw) {
                        EtMediajni.getInstance().pen_interface_et_event(1, rex, rey);
                    } else {
                        EtMediajni.getInstance().pen_interface_et_event(0, -1.0f, -1.0f);
                    }
                    isDraw = false;
                    return attacher.onTouch(view, event);
                }

                rex = pointX * scaleW;
                rey = pointY * scaleH;

                // Events sent here are 0 for down, 2 for move and 1 for up, all in bitmap pixels.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_MOVE:
                        isDraw = true;
                        if (mode < 2) {
                            EtMediajni.getInstance().pen_interface_et_event(2, rex, rey);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        isDraw = true;
                        mode = 1;
                        EtMediajni.getInstance().pen_interface_et_event(0, rex, rey);
                        break;
                    // Pointer up and down only adjust the finger count and send nothing.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode--;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode++;
                        break;
                    case MotionEvent.ACTION_UP:
                        isDraw = false;
                        mode = 0;
                        EtMediajni.getInstance().pen_interface_et_event(1, rex, rey);
                        break;
                }
            }
        }
        // Every path at scale 1 ends here, so the attacher still handles the event.
        return attacher.onTouch(view, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both native interfaces are released after the framework's own teardown.
        EtMediajni.getInstance().pen_interface_realease();
        EtMediajni.getInstance().material_interface_realease();
    }

    /**
     * Can be called from any thread. Each point is posted to h, so strokes are applied to the
     * canvas in the order they arrive.
     */
    public void ET_DoPen(final int pid, final int tpid, final int taskid, final int pointX, final int ponitY, final int keyInner, final int penColor, final int role) {
        Log.i("pen_interface log", "pen_interface role = " + role + ",flag = " + keyInner + ",pointX=" + pointX + ",pointY=" + ponitY);
        // Negative coordinates end the stroke for that role, posted to h after earlier events.
        if (pointX < 0 || ponitY < 0) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    touchUp(role);
                }
            });
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                ET_DoPen_thread(pid, tpid, taskid, pointX, ponitY, keyInner, penColor, role);
            }
        });
    }


    /**
     * Draws in bitmap pixel coordinates, because the canvas is backed by the page bitmap. It does
     * nothing until a page is loaded or while the attacher has no display rectangle.
     */
    public void ET_DoPen_thread(int pid, int tpid, int taskid, int pointX, int ponitY, int keyInner, int penColor, int role) {
        if (canvas == null) {
            Log.e(TAG, "[materialPaintBrush] canvas is null");
            return;
        }

        RectF displayRect = attacher.getDisplayRect();
        if (displayRect == null)
            return;

        mDisplayWith = displayRect.right - displayRect.left;
        mDisplayHeight = displayRect.bottom - displayRect.top;

        // 1 = pen down, 2 = pen move, 3 = pen up
        switch (keyInner) {
            case 1:
                // Closes any open stroke for the role so a new pen-down never joins the previous
                // stroke.
                touchUp(role);
                touchStart(pointX, ponitY, role);
                break;

            case 2:
                touchMove(pointX, ponitY, role);
                photoViewMaterialPreview.invalidate();
                break;

            case 3:
                // The last point is added before the stroke is closed; keyInner values other than
                // 1, 2 and 3 are ignored.
                touchMove(pointX, ponitY, role);
                photoViewMaterialPreview.invalidate();
                touchUp(role);
                break;
        }

    }

    /**
     * Loads the current page again and draws it over the canvas at (0,0), covering the ink drawn
     * since it loaded. Nothing happens once the fragment is detached.
     */
    public void ET_ClearPen() {
        h.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                try {
                    Glide.with(EtMaterialFragment.this).load(materialFullPath).asBitmap().into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (resource == null || canvas == null) {
                                return;
                            }
                            canvas.drawBitmap(resource, 0, 0, mDrawStu.paint);
                            photoViewMaterialPreview.invalidate();
                        }
                    });
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Hides the pen-disabled notice when the delayed MSG_HIDE_TOAST arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_TOAST) {
                toast_text.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The fragment is created once, so the text applies only on the first call and later calls
     * reuse it. commitAllowingStateLoss lets the commit run even after the activity has saved its
     * state.
     */
    private void showLoadingFragment(String text) {
        if (etLoadingFragment == null) {
            etLoadingFragment = EtLoadingFragment.newInstance(text);
        }
        if (etLoadingFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(etLoadingFragment, "etloading");
        transaction.commitAllowingStateLoss();
    }

    private void dismissLoading() {
        if (etLoadingFragment != null) {
            etLoadingFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Uses the same tag as the loading overlay, but its own instance, so both can be dismissed on
     * their own.
     */
    private void showErrorLoadingFragment(String text) {
        if (etErrorLoadingFragment == null) {
            etErrorLoadingFragment = EtLoadingFragment.newInstance(text);
        }
        if (etErrorLoadingFragment.isAdded()) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(etErrorLoadingFragment, "etloading");
        transaction.commitAllowingStateLoss();
    }

    private void dismissErrorLoading() {
        if (etErrorLoadingFragment != null) {
            etErrorLoadingFragment.dismissAllowingStateLoss();
        }
    }

    private void initETView() {
        materialViewModle.getDisplayMaterialData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                materialFullPath = value;
                Glide.with(EtMaterialFragment.this).load(value).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // canvas is retargeted to a mutable copy of each newly loaded bitmap, so
                        // pen ink is drawn into the image currently shown. Paths are reset so a stroke does not
                        // continue onto a new page, and the original size feeds the
                        // touch-to-bitmap scaling in onTouch.
                        Bitmap pageBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                        if (canvas == null) {
                            canvas = new Canvas(pageBitmap);
                        }
                        canvas.setBitmap(pageBitmap);

                        mDrawStu.mPath.reset();
                        mDrawTea.mPath.reset();
                        mOriginalWith = pageBitmap.getWidth();
                        mOriginalHeight = pageBitmap.getHeight();
                        photoViewMaterialPreview.setImageBitmap(pageBitmap);
                        attacher.update();
                    }
                });
            }
        });

        materialViewModle.getMaterialStatusData().observe(this, new Observer<MaterialStatus>() {
            @Override
            public void onChanged(@Nullable MaterialStatus status) {
                // Each status, including ones ignored in the error state, removes the loading
                // overlay first.
                dismissLoading();
                int materialStatus = status.getStatus();
                status.getErrorCode();
                if (isErrorLoad) {
                    return;
                }
                // 8 = downloading, 9 / 10 = load errors, 12 = new file shown
                if (materialStatus == 8) {

                    showLoadingFragment("正在加载...");
                } else if (materialStatus == 9 || materialStatus == 10) {
                    isErrorLoad = true;
                    dismissLoading();
                    showErrorLoadingFragment("加载失败");
                } else if (materialStatus == 12) {
                    isErrorLoad = false;
                    dismissLoading();
                    dismissErrorLoading();
                }
            }
        });

        materialViewModle.getButtonNextPageEnableState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                nextPageView.setEnabled(value);
            }
        });

        materialViewModle.getButtonNextPageVisibleState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                nextPageView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });

        materialViewModle.getButtonPrevPageEnableState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                prevPageView.setEnabled(value);
            }
        });

        materialViewModle.getButtonPrevPageVisibleState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                prevPageView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });

        materialViewModle.getMaterialInfoData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                mMaterialInfoTv.setText(value);
            }
        });

    }

    public interface OnFragmentEtMaterialListener {
        void onFragmentEtMaterial(View view);
    }


}
