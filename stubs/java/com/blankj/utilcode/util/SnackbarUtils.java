// Stands in for AndroidUtilCode (com.blankj:utilcode 1.x) SnackbarUtils: a Snackbar with message and background
// colours and a duration.
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public final class SnackbarUtils {

    private final View view;
    private CharSequence message = "";
    private int messageColor;
    private boolean hasMessageColor;
    private int bgColor;
    private boolean hasBgColor;
    private int duration = Snackbar.LENGTH_SHORT;

    private SnackbarUtils(View view) {
        this.view = view;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence msg) {
        message = msg;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        messageColor = color;
        hasMessageColor = true;
        return this;
    }

    public SnackbarUtils setBgColor(int color) {
        bgColor = color;
        hasBgColor = true;
        return this;
    }

    /** Snackbar.LENGTH_* or milliseconds. */
    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snackbar show() {
        CharSequence text = message;
        if (hasMessageColor) {
            SpannableString colored = new SpannableString(message);
            colored.setSpan(new ForegroundColorSpan(messageColor), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = colored;
        }
        Snackbar snackbar = Snackbar.make(view, text, duration);
        if (hasBgColor) snackbar.getView().setBackgroundColor(bgColor);
        snackbar.show();
        return snackbar;
    }
}
