package com.eldatia.cloudintercom.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的选择框：内容由 CallBack 给出，占满宽度、高度随内容，点外部或返回键关闭
 */
public class PopupWidget extends PopupWindow {

    public interface CallBack {
        /**
         * Returns the popup's content view.
         */
        View init();
    }

    public PopupWidget(Context context, View contentView, CallBack callBack) {
        // The popup is focusable, so it takes key events and the back key can close it.
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setContentView(callBack.init());
        // This works together with the background below; 0x00000000 draws nothing, so only the
        // content's own background shows.
        setOutsideTouchable(true);
        // a background is what lets a touch outside or the back key dismiss the popup
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
