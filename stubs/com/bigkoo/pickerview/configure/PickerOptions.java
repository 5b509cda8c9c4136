/*
 * Stand-in for Bigkoo's Android-PickerView (com.contrarywind:Android-PickerView), which no public
 * registry serves: the settings of an options picker. Written from the app's callers only.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener selectListener;
    public String titleText = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int titleTextColor = Color.BLACK;
    public int contentTextColor = Color.BLACK;
    public int contentTextSize = 18;
    public float lineSpacingMultiplier = 1.6F;
    /** The preselected index of each column. */
    public int option1;
    public int option2;
    public int option3;
    /** Where the picker is shown; the activity's content view when not set. */
    public ViewGroup decorView;
}
