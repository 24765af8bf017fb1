/*
 * Supplies banner pages as images for a BannerAdapter shown in a ViewPager, reusing the given
 * convertView when there is one. Each page loads the image of the BannerBean item at its position
 * and reports taps through the inherited onPageClickListener.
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

public class HomeExpertBannerAdapter extends BannerAdapter {

    public HomeExpertBannerAdapter(Context context, List<BannerBean.DataBean> listItem) {
        super(context, listItem);
    }

    @Override
    public View getView(final ViewGroup parent, View convertView, final int position) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(parent.getContext());
        }
        // The listener is rebound on every call, so a reused view reports its new position. The
        // parent is cast to ViewPager here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPageClickListener != null) {
                    onPageClickListener.onPageClick((ViewPager) parent, v, position);
                }
            }
        });
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.load(parent.getContext(), imageView, (((BannerBean.DataBean) getPageItem(position)).image));
        return imageView;
    }
}
