/*
 * Shows a full-screen, focusable popup whose content comes from a caller's callback, over a
 * translucent black background with the library's popup animation.
 */
package com.eldatia.locklibrary.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eldatia.locklibrary.R;

public class PopupWidget extends PopupWindow {


    private Context mContext;
    private View view;

    /**
     * Supplies the popup's content view; the constructor calls it exactly once.
     */
    public interface CallBack {
        View init();
    }


    public PopupWidget(Context context, View v, CallBack callBack) {
        view = callBack.init();
        // 2.设置pop的外部点击监听
        this.setOutsideTouchable(true);
        // 3.调用setContentView()方法为popWindow设置内容
        this.setContentView(view);

        // Height and width both match the parent, so the popup covers the whole window area.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 4.设置popWindow的宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 6.设置pop获取焦点
        this.setFocusable(true);
        // 7.设置pop的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // 9.为pop设置动画
        this.setAnimationStyle(R.style.LockPopupStyle);

    }


}
