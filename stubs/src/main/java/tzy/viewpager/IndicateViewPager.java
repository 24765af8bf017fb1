// Stands in for the tzy widget library (an outside library no registry serves): its pager with indicator dots.
package tzy.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager that draws one dot per page over its bottom edge. */
public class IndicateViewPager extends ViewPager {

    private final Indicator indicator;

    public IndicateViewPager(Context context) {
        this(context, null);
    }

    public IndicateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new Indicator(context);
    }

    /** bottomPx: from the bottom edge to the dots; spacePx: between two dots. */
    public void setIndicatorDistance(int bottomPx, int spacePx) {
        indicator.bottom = bottomPx;
        indicator.space = spacePx;
        invalidate();
    }

    /** gravity: Gravity.LEFT, RIGHT or CENTER_HORIZONTAL; marginPx: from that side. */
    public void setIndicatorGravity(int gravity, int marginPx) {
        indicator.gravity = gravity;
        indicator.margin = marginPx;
        invalidate();
    }

    /** Sets the indicator's gravity, keeping its margin. */
    public void setGravity(int gravity) {
        setIndicatorGravity(gravity, indicator.margin);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        PagerAdapter adapter = getAdapter();
        canvas.save();
        // The pager scrolls its canvas; the dots stay put.
        canvas.translate(getScrollX(), 0);
        indicator.draw(canvas, getWidth(), getHeight(), adapter == null ? 0 : adapter.getCount(), getCurrentItem());
        canvas.restore();
    }

    /**
     * One page per item; the pager itself is the parent handed to getView, and views of removed
     * pages come back as convertView.
     */
    public abstract static class IndicatePagerAdapter<T> extends PagerAdapter {

        public interface OnPageClickListener {
            void onPageClick(ViewPager viewPager, View view, int position);
        }

        private final List<T> data = new ArrayList<>();
        private final List<View> recycled = new ArrayList<>();
        protected OnPageClickListener onPageClickListener;

        public IndicatePagerAdapter() {
        }

        public IndicatePagerAdapter(List<T> data) {
            setData(data);
        }

        public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
            this.onPageClickListener = onPageClickListener;
        }

        /** A null list means no pages. */
        public void setData(List<T> list) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
            notifyDataSetChanged();
        }

        public T getItem(int index) {
            return data.get(index);
        }

        /** The item shown on the page at a pager position. */
        public T getPageItem(int position) {
            return getItem(position);
        }

        public abstract View getView(ViewGroup parent, View convertView, int position);

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = getView(container, convertView, position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycled.add((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Every page is rebuilt after a data change. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
