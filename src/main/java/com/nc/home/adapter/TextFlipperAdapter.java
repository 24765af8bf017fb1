package com.nc.home.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One line of text per flipper page.
 */
public class TextFlipperAdapter extends ArrayAdapter<String> {

    public TextFlipperAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
