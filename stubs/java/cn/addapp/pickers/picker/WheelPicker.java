// Stands in for android-pickers (cn.addapp.pickers) WheelPicker, the base of its pickers: a dialog at the bottom of
// the screen with cancel and submit buttons over one list column per level (lists take the place of the wheels).
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public abstract class WheelPicker {

    protected final Activity activity;
    private int lineColor = 0xFFDDDDDD;
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.GRAY;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = Color.GRAY;
    private int topBackgroundColor = Color.WHITE;
    private boolean lineVisible = true;
    private boolean topLineVisible = true;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    /** A list column does not loop. */
    public void setCanLoop(boolean canLoop) {
    }

    /** The columns are always lists here. */
    public void setWheelModeEnable(boolean enable) {
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        top.addView(button("取消", v -> dialog.dismiss()), new LinearLayout.LayoutParams(-2, dp(48)));
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(button("确定", v -> {
            dialog.dismiss();
            onSubmit();
        }), new LinearLayout.LayoutParams(-2, dp(48)));
        root.addView(top);
        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(lineColor);
            root.addView(line, new LinearLayout.LayoutParams(-1, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(-1, dp(240)));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, submitTextColor}));
        button.setOnClickListener(listener);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    protected interface OnColumnSelect {
        void onSelected(int index);
    }

    /** A column whose checked row is drawn in the selected colour. */
    protected ListView newColumn(final OnColumnSelect onSelect) {
        final ListView column = new ListView(activity);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (lineVisible) {
            column.setDivider(new ColorDrawable(lineColor));
            column.setDividerHeight(1);
        } else {
            column.setDivider(null);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setGravity(Gravity.CENTER);
                // Only the checked row gets selectedTextColor, taking the place of the wheel's
                // centred item; every other row, including all rows when none is checked, gets
                // unSelectedTextColor.
                row.setTextColor(column.isItemChecked(position) ? selectedTextColor : unSelectedTextColor);
                return row;
            }
        };
        column.setAdapter(adapter);
        // A row is chosen by tapping it, whereas the library's wheel takes the item scrolled to
        // its centre. The subclass's index is updated first, and then the rows are redrawn so the
        // selected colour moves to the new row.
        column.setOnItemClickListener((parent, view, position, id) -> {
            onSelect.onSelected(position);
            adapter.notifyDataSetChanged();
        });
        return column;
    }

    @SuppressWarnings("unchecked")
    protected void fillColumn(ListView column, List<String> items, int selected) {
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) column.getAdapter();
        adapter.clear();
        adapter.addAll(items);
        column.clearChoices();
        if (selected >= 0 && selected < items.size()) {
            column.setItemChecked(selected, true);
            column.setSelection(selected);
        }
    }
}
