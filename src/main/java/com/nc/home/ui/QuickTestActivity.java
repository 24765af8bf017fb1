/*
 * Hosts a single content screen: onCreate sets the layout, sets up the action bar and adds the
 * fragment. The toolbar up arrow, through onSupportNavigateUp, and the android.R.id.home menu item
 * both call onBackPressed, so up behaves like back.
 */
package com.nc.home.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.nc.home.R;

/**
 * Opened through the router path below. It hosts TestFragment in R.id.container.
 */
@Route(path = "/home/aty/quickTest")
public class QuickTestActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_test);

        initActionBar();

        // Runs after setContentView, so the container id exists in the view hierarchy.
        FragmentUtils.addFragment(getSupportFragmentManager(), TestFragment.class, R.id.container);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Action bar elevation exists only from Lollipop (API 21) on, so it is set to 0 only
            // there, removing the shadow under the bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ab.setElevation(0);
            }
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is handled as back; every other item falls through to the superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
