/*
 * Shows ad images as cells of a two-column grid. getSpanCount and getSpanSize give the column
 * count and each cell's width, each image is loaded with rounded corners, and a tap on the image
 * goes to the item click listener with the current position.
 */
package com.nc.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.nc.home.R;

import tzy.base.BaseRecyclerAdapter;

/**
 * Ad images two to a row; an odd last one takes the whole row. A click goes to the item click
 * listener.
 */
public class HomeColumnAdAdapter extends BaseRecyclerAdapter<BannerBean.DataBean> {

    /**
     * Fixed at two columns; getSpanSize returns either 1 or this full width.
     */
    public int getSpanCount() {
        return 2;
    }

    /**
     * Only a last item at an even index spans both columns. With 5 items, index 4 is last and
     * even, so it spans 2. With 4 items, index 3 is last but odd, so every cell spans 1.
     */
    public int getSpanSize(int position) {
        return position == getItemCount() - 1 && position % 2 == 0 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_recommend_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = ((ViewHolder) holder).image;
        // Uses loadRound with a rounding amount of 5; the other adapters here call loadRounded.
        ImageLoader.loadRound(image.getContext(), image, getItem(position).image, 5);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // The listener sits on the image, not the row, so only taps on the image are reported.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, HomeColumnAdAdapter.this, getAdapterPosition());
                    }
                }
            });
        }
    }
}
