// Stands in for the tzy widget library (an outside library no registry serves): its paged list adapter.
package tzy.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter filled page by page: a refresh replaces the data, a further page is appended.
 */
public abstract class BasePageAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    /** Appends a page; null adds nothing. */
    public void addData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            int start = data.size();
            data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }
}
