/*
 * Lists recommendation ads as rounded images in a RecyclerView, using the item store and
 * onItemClickListener inherited from BaseRecyclerAdapter. onCreateViewHolder and onBindViewHolder
 * delegate to newViewHolder and bindItem. Each ViewHolder then loads the BannerBean image for its
 * position.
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

public class HomeRecommendAdAdapter extends BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void bindItem(ViewHolder holder, int position) {
        holder.bind(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;

        public ViewHolder(View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.image);
            // The position is read at click time, so it matches the current list even after
            // inserts or removals.
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, HomeRecommendAdAdapter.this, getAdapterPosition());
                    }
                }
            });
        }

        public ViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expert_recommend_ad, parent, false));
        }

        public void bind(int position) {
            // The item is looked up at the position bound by the adapter; getAdapterPosition() can
            // still be unknown (-1) while updates are pending.
            BannerBean.DataBean dataBean = (BannerBean.DataBean) getItem(position);
            // The item must be a BannerBean.DataBean, or the cast above throws. The image is
            // loaded with a rounding argument of 5.
            ImageLoader.loadRound(itemView.getContext(), adImage, dataBean.image, 5);
        }
    }
}
