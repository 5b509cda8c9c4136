/*
 * Stand-in for Bigkoo's Android-PickerView (com.contrarywind:Android-PickerView), which no public
 * registry serves: the answer of an options picker (the chosen index of each column).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
