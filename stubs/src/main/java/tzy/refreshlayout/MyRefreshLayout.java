// Stands in for the tzy widget library (an outside library no registry serves): its refresh layout.
package tzy.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Wraps one content view. Pulling down at its top starts a refresh, pulling up at its end starts a
 * load; a spinner shows at the top or the bottom until finishRefreshAndLoad.
 */
public class MyRefreshLayout extends ViewGroup {

    public interface OnRefreshLoadListener {
        void onRefresh(MyRefreshLayout refreshLayout);

        void onLoad(MyRefreshLayout refreshLayout);

        /** The layout went back to idle after a refresh or a load. */
        void onRefreshLoadFinish(MyRefreshLayout refreshLayout);
    }

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final ProgressBar indicator;
    private final int touchSlop;
    private final int trigger;
    private OnRefreshLoadListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private int state = IDLE;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pull;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        indicator.setVisibility(GONE);
        addView(indicator);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    /** Gates the pull-down gesture only. */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Gates the pull-up gesture only. */
    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** Shows the refresh indicator; with notify the listener's onRefresh starts the work. */
    public void autoRefresh(boolean notify) {
        start(REFRESHING, notify);
    }

    /** Shows the load indicator; with notify the listener's onLoad starts the work. */
    public void autoLoad(boolean notify) {
        start(LOADING, notify);
    }

    private void start(int work, boolean notify) {
        if (state != IDLE) {
            return;
        }
        state = work;
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
        requestLayout();
        if (notify && listener != null) {
            if (work == REFRESHING) {
                listener.onRefresh(this);
            } else {
                listener.onLoad(this);
            }
        }
    }

    /** Ends a refresh or load; does nothing when idle. */
    public void finishRefreshAndLoad() {
        if (state == IDLE) {
            return;
        }
        state = IDLE;
        indicator.setVisibility(GONE);
        if (listener != null) {
            listener.onRefreshLoadFinish(this);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != indicator) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int pullFor(float dy) {
        View content = content();
        if (state != IDLE || content == null) {
            return 0;
        }
        if (dy > touchSlop && refreshEnabled && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && loadEnabled && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = pullFor(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return state == IDLE;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(dy);
                }
                if (pull != 0 && content != null) {
                    content.setTranslationY(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = content == null ? 0 : content.getTranslationY();
                if (content != null) {
                    content.setTranslationY(0);
                }
                pull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (offset >= trigger) {
                        autoRefresh(true);
                    } else if (offset <= -trigger) {
                        autoLoad(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == indicator) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        int w = indicator.getMeasuredWidth();
        int h = indicator.getMeasuredHeight();
        int x = (r - l - w) / 2;
        int y = state == LOADING ? b - t - getPaddingBottom() - h - h / 2 : top + h / 2;
        indicator.layout(x, y, x + w, y + h);
    }
}
