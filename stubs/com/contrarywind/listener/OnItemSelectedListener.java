/*
 * Stand-in for Android-PickerView's wheelview listener (com.contrarywind:wheelview, which no
 * registry that this build reaches serves; see view/WheelView.java): told the index of the item
 * that the wheel settles on.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
