// Stands in for the tzy widget library (an outside library no registry serves): its tab strip.
package tzy.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs, each shown by its custom view. A click on a tab, Tab.select() and
 * addTab(..., true) all select through the same path: any listener may refuse in interceptSelect,
 * then the old tab hears onTabUnselected and the new one onTabSelected (or onTabReselected).
 */
public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        /** Returning true refuses the selection. */
        boolean interceptSelect(Tab tab);

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final TabLayout parent;
        private View customView;

        Tab(TabLayout parent) {
            this.parent = parent;
        }

        public Tab setCustomView(View view) {
            customView = view;
            return this;
        }

        public Tab setCustomView(int layoutId) {
            return setCustomView(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public View getCustomView() {
            return customView;
        }

        /** Sets the text of the custom view's android.R.id.text1. */
        public Tab setText(CharSequence text) {
            TextView textView = customView == null ? null : (TextView) customView.findViewById(android.R.id.text1);
            if (textView != null) {
                textView.setText(text);
            }
            return this;
        }

        public void select() {
            parent.selectTab(this);
        }

        /** Position in the strip, -1 once removed. */
        public int getIndex() {
            return parent.tabs.indexOf(this);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(final Tab tab, int position, boolean setSelected) {
        if (tab.customView == null) {
            TextView text = new TextView(getContext());
            text.setId(android.R.id.text1);
            tab.customView = text;
        }
        tabs.add(position, tab);
        addView(tab.customView, position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.customView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab.select();
            }
        });
        if (setSelected) {
            selectTab(tab);
        }
    }

    public Tab getTab(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void removeTabAt(int index) {
        Tab tab = tabs.remove(index);
        removeView(tab.customView);
        if (tab == selected) {
            selected = null;
        }
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.getIndex();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    void selectTab(Tab tab) {
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        for (OnTabSelectedListener l : copy) {
            if (l.interceptSelect(tab)) {
                return;
            }
        }
        if (tab == selected) {
            for (OnTabSelectedListener l : copy) {
                l.onTabReselected(tab);
            }
            return;
        }
        Tab old = selected;
        selected = tab;
        for (OnTabSelectedListener l : copy) {
            if (old != null) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : copy) {
            l.onTabSelected(tab);
        }
    }
}
