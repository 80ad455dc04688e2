// Stand-in for the vendored android-wheel ArrayWheelAdapter (kankan wheel, pre-2.0): the items of a wheel taken
// from an array, read by WheelViewDialog through getItemsCount() and getItem(index).
package com.velviro.android.widget.wheell;

public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
