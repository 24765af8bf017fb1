package com.nc.homesecondary.ui.knowledge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;

/**
 * Opened through the router path below. Its screen is not part of this program: a titled empty page.
 */
@Route(path = "/secondary/aty/knowledge")
public class KnowledgeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("知识");
    }
}
