/*
 * Stand-in for the WheelAdapter of Android-PickerView's wheelview (com.contrarywind:wheelview),
 * which no registry that this build reaches serves. Written from the calls of the app's
 * JmWheelDialog: the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
