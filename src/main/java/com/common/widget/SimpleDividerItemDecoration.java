/*
 * getItemOffsets reserves size pixels after each item but the last, to its right or below it.
 * onDraw fills that same space with the colour unless the colour is 0.
 */
package com.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.utils.DensityUtils;

/**
 * A gap of sizeDp between the items of a list in the given orientation (RecyclerView.HORIZONTAL
 * or VERTICAL), filled with the colour unless it is 0 (transparent).
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration(Context context, int orientation, int color, int sizeDp) {
        this.orientation = orientation;
        // size holds what DensityUtils.dip2px returns for sizeDp, and both the offsets and the
        // drawing use it as pixels.
        this.size = DensityUtils.dip2px(context, sizeDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int gap = parent.getChildAdapterPosition(view) == state.getItemCount() - 1 ? 0 : size;
        // Any orientation other than HORIZONTAL takes the vertical branch.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so drawing is skipped, but getItemOffsets still reserves
        // the gaps.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                // Measured from the child's own bottom edge, with no margins counted, across the
                // child's width.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
