/*
 * Gives an indicator view pager one center-cropped image per banner and reuses a passed-in view
 * when there is one. A tap forwards the pager, the view and the position to the page click
 * listener.
 */
package com.nc.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

/**
 * Banner images for an AutoScrollViewPager; a click reports the page to the listener.
 */
public class BannerAdapter extends IndicateViewPager.IndicatePagerAdapter<BannerBean.DataBean> {

    /**
     * The context is not kept; only the list goes to the base adapter.
     */
    public BannerAdapter(Context context, List<BannerBean.DataBean> list) {
        super(list);
    }

    @Override
    public View getView(final ViewGroup parent, View convertView, final int position) {
        // A reused view is cast, so it must be an ImageView this method made.
        ImageView imageView = convertView == null ? new ImageView(parent.getContext()) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener is set again on every call, so the captured position always matches the
        // page being shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick((ViewPager) parent, v, position);
                }
            }
        });
        ImageLoader.load(parent.getContext(), imageView, getItem(position).image);
        return imageView;
    }
}
