package cn.priderex.authsdk.progressHUD;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.priderex.authsdk.R;

/**
 * The SDK's loading dialog: a spinner and a label on the rounded dark background of the progress HUD. It is not
 * cancelable; the screen that shows it dismisses it when its request ends.
 */
public class LoadingDialog extends Dialog {
    private final TextView labelText;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BackgroundLayout background = new BackgroundLayout(context);
        background.setBaseColor(context.getResources().getColor(R.color.kprogresshud_default_color));
        background.setCornerRadius(10);
        background.setOrientation(LinearLayout.VERTICAL);
        background.setGravity(Gravity.CENTER);
        // 16 dp on every side, e.g. 32 px at density 2.
        int padding = DensityUtil.dpToPx(16, context);
        background.setPadding(padding, padding, padding, padding);
        background.addView(new ProgressBar(context));
        labelText = new TextView(context);
        labelText.setTextColor(Color.WHITE);
        background.addView(labelText);
        setContentView(background);
        // The window's own background is made transparent so that only the rounded background
        // shows, with no default dialog frame around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close it; only dismiss does.
        setCancelable(false);
    }

    public void setLabel(String label) {
        labelText.setText(label);
    }
}
