/*
 * A same-named subclass of the picker library's SinglePicker that only passes the activity and
 * item list through.
 */
package com.eldatia.cloudintercom.ui.widget;

import android.app.Activity;

import java.util.List;

/**
 * 单项选择框：沿用选择器库的单列选择（底部弹出，确定后回调所选位置和条目）
 */
public class SinglePicker<T> extends cn.addapp.pickers.picker.SinglePicker<T> {

    public SinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
