/*
 * Lists the user's consults in progress. Each row loads the fortuneteller's avatar with a
 * placeholder and sets the nickname and service type. The click listener is set once per holder,
 * skips rows with no position and reports the rest to the item click listener.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.ChatListBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * The consults in progress on the user's "mine" page: the fortuneteller's avatar and name and the
 * service; a click reports the row.
 */
public class MineDoingAdapter extends BaseRecyclerAdapter<ChatListBean.DataBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it caches
        // no views, so binding looks them up each time.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mine_doing, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION, which a row gets while it is
                // being removed, is dropped by the check below.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, MineDoingAdapter.this, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatListBean.DataBean item = getItem(position);
        ImageView avatar = holder.itemView.findViewById(R.id.doing_avatar);
        // The default head portrait drawable is passed as the placeholder, and 5 is the rounding
        // amount.
        ImageLoader.loadRoundWithPlaceholder(avatar.getContext(), avatar, item.avatar,
                R.drawable.default_my_order_head_portrait, 5);
        ((TextView) holder.itemView.findViewById(R.id.doing_name)).setText(item.nickName);
        ((TextView) holder.itemView.findViewById(R.id.doing_type)).setText(item.typeName);
    }
}
