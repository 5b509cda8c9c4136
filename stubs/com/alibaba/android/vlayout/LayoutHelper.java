/*
 * Stand-in for vlayout's LayoutHelper (see DelegateAdapter.java for why): how a part of the list
 * is laid out. The app only hands helpers through (BaseDelegateAdapter), so the stand-in keeps
 * the item count of its part.
 */
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int itemCount;

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
