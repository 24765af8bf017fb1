/*
 * Binds attention items into a recycler list that has an indicator. Each row shows a rounded image
 * and a count of people who took the test. Each holder sets its click listener once, and taps go
 * to the inherited page click listener.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.AttentionBean;
import com.nc.home.R;

import java.util.List;

import tzy.viewpager.IndicateRecyclerView;

/**
 * The attention items as pages: image and click count. A click goes to the page click listener
 * (with no pager: the list is not one).
 */
public class ConcernPagerAdapter extends IndicateRecyclerView.IndicateAdapter<AttentionBean.DataBean> {

    /**
     * The context argument is unused; only the list reaches the base adapter.
     */
    public ConcernPagerAdapter(Context context, List<AttentionBean.DataBean> list) {
        super(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expert_concern, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttentionBean.DataBean item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The last argument, 5, is the rounding amount passed to the loader; the fortuneteller
        // lists use 30.
        ImageLoader.loadRounded(viewHolder.image.getContext(), viewHolder.image, item.image, 5);
        // The count is joined to a fixed suffix, so a clicknum of 120 shows as 120 followed by
        // that text.
        viewHolder.clickNum.setText(item.clicknum + "人已测");
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView clickNum;

        /**
         * The listener is attached once per holder rather than per bind, so it must not capture
         * the bound position.
         */
        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            clickNum = itemView.findViewById(R.id.click_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        // The pager argument is null because this list is not a ViewPager, so
                        // listeners must accept null there. The position is read at click time.
                        onPageClickListener.onPageClick(null, v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
