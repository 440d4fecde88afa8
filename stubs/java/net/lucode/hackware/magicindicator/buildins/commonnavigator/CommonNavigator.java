/*
 * Stand-in for MagicIndicator's tab strip
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator), written from the
 * project's callers; it is not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * A horizontally scrolling row of titles from a {@link CommonNavigatorAdapter}, with the
 * adapter's indicator drawn behind them. The current title is kept centred when the row is wider
 * than the view. Titles are built when the adapter is set (once per navigator).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView mScrollView;
    private final FrameLayout mStrip;
    private final LinearLayout mTitles;
    private final List<PositionData> mPositions = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelected;
    private int mScrollPosition;
    private float mScrollOffset;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        mStrip = new FrameLayout(context);
        mTitles = new LinearLayout(context);
        mTitles.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mStrip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitles.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mStrip.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mStrip.addView(mTitles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        markSelected();
    }

    private IPagerTitleView titleAt(int index) {
        View child = mTitles.getChildAt(index);
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    private void markSelected() {
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == mSelected) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositions.clear();
        for (int i = 0; i < mTitles.getChildCount(); i++) {
            mPositions.add(positionOf(mTitles.getChildAt(i)));
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        scrollToCurrent();
    }

    /** The title's bounds in the strip; for a TextView the content is its centred text. */
    private PositionData positionOf(View child) {
        PositionData data = new PositionData();
        data.left = mTitles.getLeft() + child.getLeft();
        data.top = mTitles.getTop() + child.getTop();
        data.right = mTitles.getLeft() + child.getRight();
        data.bottom = mTitles.getTop() + child.getBottom();
        data.contentLeft = data.left;
        data.contentTop = data.top;
        data.contentRight = data.right;
        data.contentBottom = data.bottom;
        if (child instanceof TextView) {
            TextView text = (TextView) child;
            Paint paint = text.getPaint();
            float textWidth = 0f;
            CharSequence content = text.getText();
            for (String line : content.toString().split("\n")) {
                textWidth = Math.max(textWidth, paint.measureText(line));
            }
            int available = data.width() - text.getPaddingLeft() - text.getPaddingRight();
            textWidth = Math.min(textWidth, Math.max(available, 0));
            int lines = Math.max(text.getLineCount(), 1);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textHeight = (fm.descent - fm.ascent) * lines;
            int centerX = data.left + text.getPaddingLeft() + available / 2;
            data.contentLeft = (int) (centerX - textWidth / 2);
            data.contentRight = (int) (centerX + textWidth / 2);
            data.contentTop = (int) (data.top + (data.height() - textHeight) / 2);
            data.contentBottom = (int) (data.contentTop + textHeight);
        }
        return data;
    }

    /** Scrolls the row so that the point between the current title and the next is centred. */
    private void scrollToCurrent() {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.min(Math.max(mScrollPosition, 0), last));
        PositionData next = mPositions.get(Math.min(Math.max(mScrollPosition + 1, 0), last));
        float center = current.horizontalCenter()
                + (next.horizontalCenter() - current.horizontalCenter()) * mScrollOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        int count = mTitles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            float progress = 0f;
            if (i == position) {
                progress = 1f - positionOffset;
            } else if (i == position + 1) {
                progress = positionOffset;
            }
            title.onSelectionProgress(i, count, progress);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToCurrent();
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        markSelected();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // the titles and the indicator rest on the selected page, also where the pager never
        // draws the scroll that would carry them there (callers keep it hidden)
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
