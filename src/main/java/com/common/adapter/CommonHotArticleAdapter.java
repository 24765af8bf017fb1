/*
 * Shows hot article titles from the base adapter's item list, rebuilding that list on each
 * setData. Each holder reports its own clicks to the base class's listener with the position
 * current at click time.
 */
package com.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.HotArticleBean;
import com.ncpocket.calendar.R;

import java.util.ArrayList;
import java.util.List;

import tzy.base.BaseRecyclerAdapter;

/**
 * Hot articles, one title per row; a row click goes to the item click listener.
 */
public class CommonHotArticleAdapter extends BaseRecyclerAdapter {

    /**
     * Shows the articles; with append they follow the ones already shown.
     */
    public void setData(List<HotArticleBean.DataBean> articles, boolean append) {
        if (!append) {
            setData(articles);
            return;
        }
        // Appending copies the items already held and then adds the new ones, so every held item
        // must be a HotArticleBean.DataBean for the cast to succeed.
        List<HotArticleBean.DataBean> all = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            all.add((HotArticleBean.DataBean) getItem(i));
        }
        // A null page in append mode leaves the current items unchanged.
        if (articles != null) {
            all.addAll(articles);
        }
        setData(all);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attaching the row is left to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_hot_article, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).titleView.setText(((HotArticleBean.DataBean) getItem(position)).title);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.hot_article_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so it follows later inserts
                        // and removals rather than the position that was bound.
                        onItemClickListener.onItemClick(v, CommonHotArticleAdapter.this, getAdapterPosition());
                    }
                }
            });
        }
    }
}
