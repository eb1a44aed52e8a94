// Stands in for android-pickers (cn.addapp.pickers) SinglePicker: picks one item of a list.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {

    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    /** A list has no wheel shadow. */
    public void setShadowVisible(boolean visible) {
    }

    /** The single column always takes the whole width. */
    public void setWeightEnable(boolean enable) {
    }

    /** The single column always takes the whole width. */
    public void setWeightWidth(float weight) {
    }

    @Override
    protected View makeCenterView() {
        ListView column = newColumn(index -> selectedIndex = index);
        List<String> names = new ArrayList<>();
        for (T item : items) names.add(String.valueOf(item));
        fillColumn(column, names, selectedIndex);
        return column;
    }

    @Override
    protected void onSubmit() {
        if (onItemPickListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
