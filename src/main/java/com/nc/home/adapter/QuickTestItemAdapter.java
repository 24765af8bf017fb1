/*
 * Binds quick-test items into paged list rows: image, title, subtitle and a formatted count.
 * Unlike the other adapters, it has its own click interface, which hands over the bound item
 * itself instead of a view and position. A Holder caches the four views once, and each bind
 * rewires the row's listener.
 */
package com.nc.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.QuickCalculateBean;
import com.nc.home.R;

import tzy.base.BasePageAdapter;

/**
 * Quick-test rows: image, title, subtitle and how many have taken the test; a click reports the
 * row's item.
 */
public class QuickTestItemAdapter extends BasePageAdapter<QuickCalculateBean.DataBean, QuickTestItemAdapter.Holder> {

    /**
     * The listener receives the item, so it needs no adapter or position lookup.
     */
    public interface OnItemClickListener {
        void onItemClick(QuickCalculateBean.DataBean item);
    }

    /**
     * Null until set; clicks are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_test, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        final QuickCalculateBean.DataBean item = getItem(position);
        ImageLoader.load(holder.itemView.getContext(), holder.image, item.image);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // The count goes into a string resource, so with a clicknum of 120, the resource's
        // placeholder becomes 120.
        holder.clickNum.setText(holder.itemView.getContext().getString(R.string.quick_test_click_num, item.clicknum));
        // The listener is replaced on each bind and captures this row's item, so a reused row
        // reports the item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after binding still gets
                // clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * Finds the four views once per row so binding skips the lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        final TextView clickNum;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.quick_test_image);
            title = itemView.findViewById(R.id.quick_test_title);
            subtitle = itemView.findViewById(R.id.quick_test_subtitle);
            clickNum = itemView.findViewById(R.id.quick_test_click_num);
        }
    }
}
