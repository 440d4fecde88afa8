/*
 * Shows a material image in a zoomable PhotoView and draws pen strokes straight into that bitmap,
 * both for local touches and for pen events passed in from outside. The image is loaded either by
 * decoding a file with subsampling (materialPreview) or through Glide (ET_DisplayMaterial,
 * ET_ClearPen); each path stores the bitmap and its pixel size. ET_DoPen posts each pen event to
 * the handler, where ET_DoPen_thread maps the point into bitmap space and draws on a Canvas over
 * the current bitmap. While the pen is on, local touches are also sent to the native layer through
 * EtMediajni, and every touch reaches the attacher for zoom and pan.
 */
package com.elbelix.et.etmedia.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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
import com.elbelix.et.R;
import com.elbelix.et.etmedia.entities.DrawPen;
import com.elbelix.et.views.Photoview.PhotoView;
import com.elbelix.et.views.Photoview.PhotoViewAttacher;

/**
 * use instance
 * {@link EtMaterialFragment#newInstance(String, String)} factory method to
 * create an instance of this fragment.
 */
public class EtMaterialFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
	private static final String TAG = "EtMaterialFragment";

	//define the fragment interface
	public interface OnFragmentEtMaterialListener {
		void onFragmentEtMaterial(View v);
	}

	public static final int role_student = 0;
	public static final int role_teacher = 1;

	/**
	 * Target size for subsampled decoding in materialPreview; while either value stays 0, the
	 * decode always uses a sample size of 2.
	 */
	private int layoutWidth = 0;
	private int layoutHeight = 0;
	/**
	 * Pen toggle: when off, student calls to ET_DoPen are dropped and local touches are not sent
	 * to the native layer, though zoom and pan still work.
	 */
	private boolean isPenOn = false;

	private ViewGroup materialView;
	private PhotoView photoViewMaterialPreview;
	private PhotoViewAttacher attacher;
	// 画笔
	private Paint paint = new Paint();
	private DrawPen drawPen;
	private Canvas canvas;
	/**
	 * When true, the next move event starts a fresh segment at its own point instead of joining
	 * the last point of the previous stroke; set when the pen is enabled and on every up event.
	 */
	private boolean isStartPoint;
	private Bitmap bitmapMaterialPreview;
	private String materialFullPath;
	private ImageView mPenImg;

	// page status text, e.g. "1/6"
	private TextView mPageStatus;
	/**
	 * Bound to the looper of the thread that constructs the fragment; display, drawing and
	 * page-text updates are posted here so callers on other threads do not touch views directly.
	 */
	private Handler h = new Handler();

	/**
	 * Pixel size of the bitmap currently drawn on; ET_DoPen_thread divides these by surface and
	 * display sizes to map points into bitmap space.
	 */
	private float mOriginalWith;
	private float mOriginalHeight;
	private int penInterface;

	private float mx,my;
	private float mDisplayWith,mDisplayHeight;

	private int width;
	private int height;
	public EtMaterialFragment() {
		// Required empty public constructor
	}

	public static EtMaterialFragment newInstance(String param1, String param2) {
		EtMaterialFragment fragment = new EtMaterialFragment();
		return fragment;
	}

	/**
	 * Must be called before materialPreview for the size to affect the sample size.
	 */
	public void setBitmapLayoutSize(final int layoutWidth, final int layoutHeight) {
		this.layoutWidth = layoutWidth;
		this.layoutHeight = layoutHeight;
	}

	public void materialPreview(final String path) throws Exception {
		if (path == null) {
			return;
		}

		// This only makes sure drawPen is non-null; the paint setup happens in initView.
		if (drawPen == null) {
			drawPen = new DrawPen();
		}

		materialFullPath = path;

		// the old bitmap is kept until the new one is ready: the view may still draw it and
		// Glide may own it, so it is not recycled here

		BitmapFactory.Options op = new BitmapFactory.Options();
		// inJustDecodeBounds: get bitmap attributes
		op.inJustDecodeBounds = true;
		// get the path picture,because inJustDecodeBounds = true,it doesn't load into memory
		BitmapFactory.decodeFile(path, op);
		// The first decode filled only outWidth and outHeight; clearing the flag makes the second
		// decode return pixels.
		op.inJustDecodeBounds = false;
		op.inSampleSize = calculateInSampleSize(op, layoutWidth, layoutHeight);
		try {
			// reload the bitmap,it loads into memory
			final Bitmap bitmap = BitmapFactory.decodeFile(path, op);
			if (bitmap == null) {
				return;
			}

			// Canvas can draw only into a mutable bitmap, so the decode is copied into a mutable
			// RGB_565 bitmap and the original is recycled. If the copy is null, the previous
			// bitmap and sizes are kept.
			final Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
			bitmap.recycle();
			if (copy != null) {
				bitmapMaterialPreview = copy;
				mOriginalWith = copy.getWidth();
				mOriginalHeight = copy.getHeight();
			}
		} catch (OutOfMemoryError ex) {
			// An out-of-memory decode is logged and swallowed; the post below then shows whichever
			// bitmap is current.
			Log.e(TAG, "materialPreview: out of memory decoding " + path, ex);
		}

		// Zero delay only moves setImageBitmap onto the handler's thread.
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (bitmapMaterialPreview != null) {
					photoViewMaterialPreview.setImageBitmap(bitmapMaterialPreview);
				}
			}
		}, 0);
	}

	/**
	 * Takes the image-to-control ratio on each axis, rounds it, and keeps the smaller one, so the
	 * decoded image stays at least about control size on one axis.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 2;

		Log.d(TAG, "calculateInSampleSize, bitmap:width:" + width + ", height:" + height +
				", control:width:" + reqWidth + ", height" + reqHeight);
		if (reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}

		// e.g. 4000x3000 into 1000x1000: round(3000/1000)=3 and round(4000/1000)=4, so the result
		// is 3. If the image fits on both axes, the default of 2 is kept.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = Math.round((float) height / (float) reqHeight);
			final int halfWidth = Math.round((float) width / (float) reqWidth);
			inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
		}

		// Rounding gives 0 when one axis is under half its limit: 1100x400 into 1000x1000 gives
		// round(1.1)=1 and round(0.4)=0, so the minimum is 0 and is reset to 2.
		if (inSampleSize <= 0) {
			inSampleSize = 2;
		}

		Log.d(TAG, "inSampleSize:" + inSampleSize);
		return inSampleSize;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and reused when the view is re-created. The else branch
		// detaches it from its old parent, because a view that has a parent cannot be added to
		// another.
		if(materialView==null) {
			materialView = (ViewGroup) inflater.inflate(R.layout.fragment_et_material, container, false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) materialView.getParent();
			if (parent != null) {
				parent.removeView(materialView);
			}
		}
		// The listener is set on each creation so onTouch gets events for both drawing and zoom.
		if (photoViewMaterialPreview != null){
			photoViewMaterialPreview.setOnTouchListener(this);
		}
		return materialView;
	}

	private void initView() {
		photoViewMaterialPreview = (PhotoView) materialView.findViewById(R.id.photoView_material_preview);
		attacher = new PhotoViewAttacher(photoViewMaterialPreview);
		attacher.setScaleType(ImageView.ScaleType.FIT_XY);

		// init pen data
		if(drawPen == null) {
			// Stroke width, anti-alias and stroke style are set only here, when this call is the
			// one that creates the pen.
			drawPen = new DrawPen();
			drawPen.setThickness(3);
			paint.setStrokeWidth(drawPen.getThickness());
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
		}

		mPageStatus = (TextView)materialView.findViewById(R.id.pageStatus);

		mPenImg = (ImageView) materialView.findViewById(R.id.penONOff);
		mPenImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isPenOn = !isPenOn;

				if(isPenOn) {
					// Re-armed so the first move after enabling starts a new segment.
					isStartPoint = true;
					mPenImg.setBackground(getResources().getDrawable(R.drawable.button_frame_pen_green));
				} else {
					mPenImg.setBackground(getResources().getDrawable(R.drawable.button_frame_pen_gray));
				}
			}
		});
	}

	private void showPhotoView() {
	}

	public View createPhotoViewMaterialPreview()
	{
		return photoViewMaterialPreview;
	}

	@Override
	public void onClick(View v) {

	}

	public void ET_GetMaterialWindowRatio(){
		if(photoViewMaterialPreview == null){
			return;
		}
		// Both sizes read 0 until the view has been laid out.
		width = photoViewMaterialPreview.getWidth();
		height = photoViewMaterialPreview.getHeight();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Raw view coordinates go to the native layer with code 0 for down, 2 for move and 1 for
		// up.
		mx = event.getX();
		my = event.getY();

		if (isPenOn){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					EtMediajni.getInstance().pen_interface_et_event(penInterface,0,mx,my);
					break;
				case MotionEvent.ACTION_MOVE:
					EtMediajni.getInstance().pen_interface_et_event(penInterface,2,mx,my);
					break;
				case MotionEvent.ACTION_UP:
					EtMediajni.getInstance().pen_interface_et_event(penInterface,1,mx,my);
					break;
				default:
					break;
			}
			// Pen on or off, the event also reaches the attacher, so drawing touches can also pan
			// and zoom the image.
			return attacher.onTouch(v,event);
		}
		return attacher.onTouch(v,event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Native pen and material interfaces are released when the fragment is destroyed, not when
		// only its view is.
		EtMediajni.getInstance().pen_interface_realease();
		EtMediajni.getInstance().material_interface_realease();
	}

	public boolean ET_IsShowWindow(){
		return isAdded();
	}

	public void ET_ClearWindow(){
		if (photoViewMaterialPreview != null){
			photoViewMaterialPreview.setImageBitmap(null);
			// update() lets the attacher recompute its matrix for the now-empty view.
			attacher.update();
		}
	}

	public void ET_DeleteWindow(){

	}
	public void ET_DisplaySetIndex(){

	}

	public void ET_DisplayGetIndex(final String urlPath){

	}

	/**
	 * Loads asynchronously and returns 1 at once, before the image shows; this path skips the
	 * RGB_565 copy made in materialPreview.
	 */
	public int ET_DisplayMaterial(final String path){
		Log.d(TAG,"ET_DisplayMaterial: path: "+path);
		materialFullPath = path;
		h.post(new Runnable() {
			@Override
			public void run() {
				// Glide.with(fragment) needs the fragment to be attached, so a detached fragment
				// skips the load.
				if (!isAdded()){
					return;
				}
				Glide.with(EtMaterialFragment.this).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
						// The Glide bitmap becomes the drawing target, and its size becomes the
						// original size used for point scaling.
						bitmapMaterialPreview = bitmap;
						mOriginalWith = bitmapMaterialPreview.getWidth();
						mOriginalHeight = bitmapMaterialPreview.getHeight();
						photoViewMaterialPreview.setImageBitmap(bitmap);
						attacher.update();
					}
				});
			}
		});
		return 1;
	}

	public void ET_ShowWindow(){
	}

	public void ET_WindowError(String error){

	}

	/**
	 * Student events are dropped while the local pen is off, and teacher events always pass.
	 * Drawing runs later on the handler thread.
	 */
	public void ET_DoPen(final int surfaceW,final int surfaceH,final int userID,final int pointX,final int pointY,final int penEvent,final int penWith,final int role) {
		if (role == role_student && !isPenOn) {
			return;
		}

		h.post(new Runnable() {
			@Override
			public void run() {
				ET_DoPen_thread(surfaceW,surfaceH, userID, pointX, pointY, penEvent, penWith, role);
			}
		});
	}

	/**
	 * Applies one pen event to the current bitmap: 1 sets the start, 2 draws a segment, 3 ends the
	 * stroke, 5 sets the width, 8 calls setTeacher, 0 clears and reloads, and any other code is
	 * ignored.
	 */
	public void ET_DoPen_thread(final int surfaceW,final int surfaceH,final int userID,final int pointX,final int pointY,final int penEvent,final int penWith,final int role) {
		if (bitmapMaterialPreview == null) {
			Log.e(TAG, "[materialPaintBrush] material preview bitmap is null");
			return;
		}

		// A new Canvas is made on each call so strokes land on whichever bitmap was loaded last.
		canvas = new Canvas(bitmapMaterialPreview);
		if (canvas == null) {
			Log.e(TAG, "[materialPaintBrush] canvas is null");
			return;
		}

		int pointX_tmp = pointX;
		int pointY_tmp = pointY;

		// On-screen bounds of the image after scale type, zoom and pan; student points are mapped
		// through this rect.
		RectF r = attacher.getDisplayRect();
		if (r == null) {
			return;
		}

		mDisplayWith = r.right - r.left;
		mDisplayHeight = r.bottom - r.top;

		if (role == role_student){
			drawPen.setColor(Color.BLUE);
		} else {
			drawPen.setColor(Color.RED);
		}

		paint.setColor(drawPen.getColor());

		// e.g. bitmap 1000 wide and surfaceW 500 give screenToBitmapX = 2, so remote point 100
		// maps to 200.
		float screenToBitmapX = mOriginalWith / surfaceW;
		float screenToBitmapY = mOriginalHeight / surfaceH;
		// e.g. rect left 50 and width 500 over a 1000-wide bitmap give screenToDrawX = 2, so
		// student point 150 maps to (150-50)*2 = 200.
		float screenToDrawX = mOriginalWith / mDisplayWith;
		float screenToDrawY = mOriginalHeight / mDisplayHeight;
		int pointF_x,pointF_y;

		switch (penEvent) {
			case 1:
				// The down point uses surface scaling for both roles.
				pointF_x = (int) (pointX_tmp* screenToBitmapX);
				pointF_y = (int) (pointY_tmp*screenToBitmapY);
				drawPen.setStart(pointF_x, pointF_y);
				Log.d(TAG, "point down pointX=" + pointF_x + ",pointY=" + pointF_y);
				break;
			case 2:
				pointF_x = (int) (pointX * screenToBitmapX);
				pointF_y = (int) (pointY * screenToBitmapY);
				if (role == role_student) {
					// local touches are mapped from the displayed rect onto the bitmap
					pointF_x = (int)((pointX - r.left)*screenToDrawX);
					pointF_y = (int)((pointY - r.top)*screenToDrawY);
				}

				// After a reset, start and end are the same point, so the first segment has zero
				// length.
				if (isStartPoint) {
					drawPen.setStart(pointF_x, pointF_y);
					isStartPoint = false;
				}

				drawPen.setEnd(pointF_x, pointF_y);
				Log.d(TAG, "point move pointX=" + pointF_x + ",pointY=" + pointF_y);
				canvas.drawLine(drawPen.getStart().x, drawPen.getStart().y, drawPen.getEnd().x, drawPen.getEnd().y, paint);
				Log.d(TAG, "thickness:" + drawPen.getThickness() + ",color:" + drawPen.getColor() +
						",[" + drawPen.getStart().x + "," + drawPen.getStart().y + "]->" +
						"[" + drawPen.getEnd().x + "," + drawPen.getEnd().y + "]");

				photoViewMaterialPreview.invalidate();

				// The end becomes the next start, so successive moves form one continuous line.
				drawPen.setStart(drawPen.getEnd().x, drawPen.getEnd().y);
				break;

			case 3:
				// Re-armed so the next stroke does not join this one.
				isStartPoint = true;
				pointF_x = (int) (pointX * screenToBitmapX);
				pointF_y = (int) (pointY * screenToBitmapY);
				if (role == role_student) {
					pointF_x = (int)((pointX - r.left)*screenToDrawX);
					pointF_y = (int)((pointY - r.top)*screenToDrawY);
				}

				drawPen.setEnd(pointF_x, pointF_y);
				Log.d(TAG, "point up pointX=" + pointF_x + ",pointY=" + pointF_y);

				// An up at the same spot as the last start draws a dot, so a tap without movement
				// still leaves a mark.
				if (drawPen.getStart().x == drawPen.getEnd().x && drawPen.getStart().y == drawPen.getEnd().y) {
					canvas.drawPoint(drawPen.getEnd().x, drawPen.getEnd().y, paint);
				}

				Log.d(TAG, "thickness:" + drawPen.getThickness() + ",color:" + drawPen.getColor() +
						",[" + drawPen.getStart().x + "," + drawPen.getStart().y + "]->" +
						"[" + drawPen.getEnd().x + "," + drawPen.getEnd().y + "]");
				photoViewMaterialPreview.invalidate();
				break;

			case 5:
				// Stores the width on the pen only; nothing is drawn.
				drawPen.setThickness(penWith);
				break;

			case 8:
				drawPen.setTeacher(pointX_tmp,pointY_tmp);
				break;

			case 0: {
				// clear the drawing and reload the material
				Paint p = new Paint();
				// CLEAR mode makes every pixel transparent; materialPreview then decodes the file
				// again and replaces the bitmap.
				p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				canvas.drawPaint(p);

				try {
					materialPreview(materialFullPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			default:
				break;
		}
	}

	public void ET_ClearPen() {
		h.post(new Runnable() {
			@Override
			public void run() {
				// Skipped when nothing is shown or the fragment is detached. skipMemoryCache(true)
				// keeps Glide from serving the image from its memory cache.
				if (bitmapMaterialPreview == null || !isAdded()) {
					return;
				}

				// Reloading from the path discards all strokes drawn into the bitmap. The stored
				// original size follows the reloaded bitmap.
				Glide.with(EtMaterialFragment.this).load(materialFullPath).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
						bitmapMaterialPreview = bitmap;
						mOriginalWith = bitmap.getWidth();
						mOriginalHeight = bitmap.getHeight();
						photoViewMaterialPreview.setImageBitmap(bitmap);
						attacher.update();
					}
				});
			}
		});
	}

	public void ET_SetCurStatictis(int startDrawPageIndex, final int pageCount) {
		// The text is built on the caller's thread and set on the handler thread; e.g. 2 and 6
		// show "2/6".
		String pageStatus = startDrawPageIndex + "/" + pageCount;

		h.post(new Runnable() {
			@Override
			public void run() {
				mPageStatus.setText(pageStatus);
			}
		});
	}

	public void ET_DisplayPageIndex(final String curPageIndex, final String curPageStatus){
		String pageStatus = curPageIndex + "/" + curPageStatus;

		h.post(new Runnable() {
			@Override
			public void run() {
				// The view may not exist yet when this is called.
				if (mPageStatus != null) {
					mPageStatus.setText(pageStatus);
				}
			}
		});
	}
}
