/*
 * Shows the fortunetellers of one tag in a recycler list. Each row inflates the shared
 * fortuneteller layout, loads the avatar rounded and sets the name. The holder wires its click
 * once. On a tap it reads the current adapter position and hands the view, this adapter and that
 * position to the inherited item click listener.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.TagMasterListBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * The fortunetellers of one tag: avatar and name; a click goes to the item click listener.
 */
public class FortunetellerAdapter extends BaseRecyclerAdapter<TagMasterListBean.DataBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_fortuneteller, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem comes from the base adapter and looks the position up in its list.
        TagMasterListBean.DataBean item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The rounding amount is 30, the same as HomeRecommendFortunetellerAdapter, against 5 for
        // the card images.
        ImageLoader.loadRounded(viewHolder.avatar.getContext(), viewHolder.avatar, item.avatar, 30);
        viewHolder.name.setText(item.name);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // In the shared layout, the avatar is the view with id image.
            avatar = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so the reported row stays right
                        // after items above it move.
                        onItemClickListener.onItemClick(v, FortunetellerAdapter.this, getAdapterPosition());
                    }
                }
            });
        }
    }
}
