// Stands in for the tzy widget library (an outside library no registry serves): its self-turning pager.
package tzy.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Turns to the next page (after the last, the first) every few seconds while it is attached, has
 * more than one page and is not being touched.
 */
public class AutoScrollViewPager extends IndicateViewPager {

    private static final long INTERVAL_MS = 4000;

    private boolean attached;
    private boolean touching;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        removeCallbacks(turn);
        if (attached && !touching && getAdapter() != null && getAdapter().getCount() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        schedule();
    }

    /** The adapter given to setAdapter. */
    public PagerAdapter getSelfAdapter() {
        return getAdapter();
    }

    /** The current page as an index into the adapter's items. */
    public int getAdapterCurrentItem() {
        return getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        schedule();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = action == MotionEvent.ACTION_DOWN;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
