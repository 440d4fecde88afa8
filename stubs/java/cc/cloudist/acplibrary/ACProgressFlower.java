/*
 * Stand-in for the ACProgressFlower loading dialog (cc.cloudist.acplibrary.ACProgressFlower),
 * written from the project's callers; it is not the library's code.
 */
package cc.cloudist.acplibrary;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * A modal loading dialog: a ring of petals on a dark rounded square, one petal lit in the theme
 * colour and its trail fading towards the fade colour, going round, with a line of text below.
 * Built with {@link Builder}; shown and dismissed like any Dialog.
 */
public class ACProgressFlower extends Dialog {

    private static final int PETALS = 12;
    private static final long STEP_MS = 80L;
    private static final int BACKGROUND_COLOR = 0xCC000000;

    private final Builder mBuilder;

    private ACProgressFlower(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new FlowerView(getContext(), mBuilder));
    }

    public static class Builder {
        private final Context mContext;
        private int mDirection = ACProgressConstant.DIRECT_CLOCKWISE;
        private int mThemeColor = Color.WHITE;
        private int mFadeColor = Color.DKGRAY;
        private String mText;
        private int mTextSize = 14;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder direction(int direction) {
            mDirection = direction;
            return this;
        }

        public Builder themeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            mFadeColor = fadeColor;
            return this;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        /** Text size in sp. */
        public Builder textSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }

    /** Draws the spinner and the text; steps the lit petal while attached. */
    private static class FlowerView extends View {
        private final Builder mBuilder;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
        private final RectF mRect = new RectF();
        private final float mDensity;
        private int mHead;
        private final Runnable mStep = new Runnable() {
            @Override
            public void run() {
                int step = mBuilder.mDirection == ACProgressConstant.DIRECT_CLOCKWISE ? 1 : PETALS - 1;
                mHead = (mHead + step) % PETALS;
                invalidate();
                postDelayed(this, STEP_MS);
            }
        };

        FlowerView(Context context, Builder builder) {
            super(context);
            mBuilder = builder;
            mDensity = getResources().getDisplayMetrics().density;
            mTextPaint.setColor(builder.mThemeColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    builder.mTextSize, getResources().getDisplayMetrics()));
        }

        private boolean hasText() {
            return mBuilder.mText != null && mBuilder.mText.length() > 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int padding = (int) (16 * mDensity);
            int flower = (int) (64 * mDensity);
            int width = flower + 2 * padding;
            int height = flower + 2 * padding;
            if (hasText()) {
                width = Math.max(width, (int) mTextPaint.measureText(mBuilder.mText) + 2 * padding);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                height += (int) (fm.descent - fm.ascent) + padding / 2;
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            postDelayed(mStep, STEP_MS);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(mStep);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float padding = 16 * mDensity;
            float corner = 8 * mDensity;
            mRect.set(0, 0, getWidth(), getHeight());
            mPaint.setColor(BACKGROUND_COLOR);
            canvas.drawRoundRect(mRect, corner, corner, mPaint);

            float flower = 64 * mDensity;
            float cx = getWidth() / 2f;
            float cy = padding + flower / 2f;
            float petalWidth = 5 * mDensity;
            mRect.set(cx - petalWidth / 2, cy - flower / 2, cx + petalWidth / 2, cy - flower / 5);
            boolean clockwise = mBuilder.mDirection == ACProgressConstant.DIRECT_CLOCKWISE;
            for (int i = 0; i < PETALS; i++) {
                // How many steps petal i is behind the lit one along the turning direction.
                int behind = clockwise ? (mHead - i + PETALS) % PETALS : (i - mHead + PETALS) % PETALS;
                float fade = behind / (float) (PETALS - 1);
                mPaint.setColor((Integer) mEvaluator.evaluate(fade, mBuilder.mThemeColor, mBuilder.mFadeColor));
                canvas.save();
                canvas.rotate(i * 360f / PETALS, cx, cy);
                canvas.drawRoundRect(mRect, petalWidth / 2, petalWidth / 2, mPaint);
                canvas.restore();
            }
            if (hasText()) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float baseline = padding + flower + padding / 2 - fm.ascent;
                canvas.drawText(mBuilder.mText, cx, baseline, mTextPaint);
            }
        }
    }
}
