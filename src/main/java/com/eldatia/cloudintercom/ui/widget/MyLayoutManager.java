/*
 * A LinearLayoutManager fixed to a vertical layout, with items running top to bottom rather than
 * reversed.
 */
package com.eldatia.cloudintercom.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 消息列表的布局：竖直排列
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
