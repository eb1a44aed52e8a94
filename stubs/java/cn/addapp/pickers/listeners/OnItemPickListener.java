// Stands in for android-pickers (cn.addapp.pickers) OnItemPickListener: the item picked and its index.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
