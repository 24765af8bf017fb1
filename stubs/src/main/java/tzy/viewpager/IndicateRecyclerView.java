// Stands in for the tzy widget library (an outside library no registry serves): its paging list with indicator dots.
package tzy.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

/** A list that snaps page by page and draws one dot per item, the first visible one current. */
public class IndicateRecyclerView extends RecyclerView {

    private final Indicator indicator;

    public IndicateRecyclerView(Context context) {
        this(context, null);
    }

    public IndicateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new Indicator(context);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setIndicatorDistance(int bottomPx, int spacePx) {
        indicator.bottom = bottomPx;
        indicator.space = spacePx;
        invalidate();
    }

    public void setIndicatorGravity(int gravity, int marginPx) {
        indicator.gravity = gravity;
        indicator.margin = marginPx;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int current = getChildCount() == 0 ? 0 : getChildAdapterPosition(getChildAt(0));
        indicator.draw(canvas, getWidth(), getHeight(), getAdapter() == null ? 0 : getAdapter().getItemCount(), current);
    }

    /** One row per item; subclasses create and bind the rows and report clicks to onPageClickListener. */
    /** Pages over BaseRecyclerAdapter's list, clicked through their own page listener. */
    public abstract static class IndicateAdapter<T> extends BaseRecyclerAdapter<T> {

        public interface OnPageClickListener {
            void onPageClick(ViewPager viewPager, View view, int position);
        }

        protected OnPageClickListener onPageClickListener;

        public IndicateAdapter() {
        }

        public IndicateAdapter(List<T> data) {
            setData(data);
        }

        public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
            this.onPageClickListener = onPageClickListener;
        }
    }
}
