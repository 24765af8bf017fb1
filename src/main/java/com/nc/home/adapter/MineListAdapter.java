/*
 * Shows a fixed menu as text rows, each with an icon on its left. Rows come from MenuItem values.
 * The click listener is set once per holder and reports the position read at click time, skipping
 * NO_POSITION.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * The menu rows of a "mine" page: an icon and a title each; a click reports the row.
 */
public class MineListAdapter extends BaseRecyclerAdapter<MineListAdapter.MenuItem> {

    /**
     * An immutable row value; nothing here reads menuId, so the listener must fetch it through the
     * reported position.
     */
    public static class MenuItem {
        public final int menuId;
        public final int iconRes;
        public final String title;

        public MenuItem(int menuId, int iconRes, String title) {
            this.menuId = menuId;
            this.iconRes = iconRes;
            this.title = title;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because onBindViewHolder casts itemView to
        // one.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_menu, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION, which a row gets while it is being removed, is skipped so getItem
                // is never given an invalid index.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, MineListAdapter.this, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItem item = getItem(position);
        TextView title = (TextView) holder.itemView;
        title.setText(item.title);
        // The icon goes on the left; the zeros leave the other three sides without a drawable, and
        // the drawable keeps its own size.
        title.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
    }
}
