/*
 * Lists the tests of the daily fortune card. Each row loads a banner bean's image as an icon and
 * shows its title as the test name. The click listener is set once in the holder and reports the
 * view, this adapter and the position read at click time.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * The tests of the daily fortune card: icon and title; a click goes to the item click listener.
 */
public class HomeFortuneTestAdapter extends BaseRecyclerAdapter<BannerBean.DataBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_fortune_test, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A banner bean is reused here: image feeds the icon loader and title becomes the name.
        BannerBean.DataBean item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // loadIcon takes no rounding amount, unlike the avatar and card loaders in this package.
        ImageLoader.loadIcon(viewHolder.logo.getContext(), viewHolder.logo, item.image);
        viewHolder.name.setText(item.title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.test_logo);
            name = itemView.findViewById(R.id.test_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so the position stays right
                        // after rows above are inserted or removed.
                        onItemClickListener.onItemClick(v, HomeFortuneTestAdapter.this, getAdapterPosition());
                    }
                }
            });
        }
    }
}
