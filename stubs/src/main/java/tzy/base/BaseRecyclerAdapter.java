// Stands in for the tzy widget library (an outside library no registry serves): its base list adapter.
package tzy.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the data. Subclasses create and bind the rows and wire the
 * clicks themselves; adapter positions are data indices (no header or footer rows).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, BaseRecyclerAdapter adapter, int position);
    }

    final List<T> data = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** A null list means no items. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
