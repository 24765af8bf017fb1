/*
 * Lays out a row of square avatars sized to the layout's height. setUrls keeps one ImageView per
 * URL, reusing existing children and trimming or adding at the end. onMeasure makes each child
 * height by height and widens the layout to fit the overlap. onLayout then places each child one
 * step further along.
 */
package com.nc.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;

import java.util.List;

/**
 * Round avatar images of the layout's height, each overlapping the one before by a third; from
 * the left edge, or from the right edge leftwards when right to left.
 */
public class PileLayout extends ViewGroup {

    private boolean rightToLeft;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightToLeft(boolean rightToLeft) {
        this.rightToLeft = rightToLeft;
        requestLayout();
    }

    /** One avatar per URL, in order; null means none. */
    public void setUrls(List<String> urls) {
        int count = urls == null ? 0 : urls.size();
        // Surplus children are removed from the end, so the earlier ones are reused in order.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            addView(new ImageView(getContext()));
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            ImageLoader.loadRounded(getContext(), imageView, urls.get(i), 100);
        }
    }

    /**
     * Integer division: size 90 gives 90 - 30 = 60, and size 100 gives 100 - 33 = 67.
     */
    private int step(int size) {
        return size - size / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // The first avatar takes full width and each further one adds a step, so three avatars of
        // height 90 need 90 + 60 * 2 = 210.
        int width = getChildCount() == 0 ? 0 : size + step(size) * (getChildCount() - 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Right to left, child 0 sits flush with the right edge. With width 210 and size 90,
            // children 0, 1 and 2 start at 120, 60 and 0.
            int left = rightToLeft ? r - l - size - step(size) * i : step(size) * i;
            getChildAt(i).layout(left, 0, left + size, size);
        }
    }
}
