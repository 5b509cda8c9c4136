/*
 * Stand-in for Bigkoo's Android-PickerView (com.contrarywind:Android-PickerView), which no public
 * registry serves: a picker of up to three linked columns (for example province, city, district),
 * shown as a dialog of platform NumberPickers; confirming answers the selectListener with each
 * column's index. Written from the app's callers only.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private List<T> mItems1;
    private List<List<T>> mItems2;
    private List<List<List<T>>> mItems3;
    private AlertDialog mDialog;
    private NumberPicker mPicker1;
    private NumberPicker mPicker2;
    private NumberPicker mPicker3;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        mItems3 = options3Items;
    }

    /**
     * Only stores the index in this stub, so a picker already on screen keeps its position; the
     * library also moves its wheels when they exist.
     */
    public void setSelectOptions(int option1) {
        mOptions.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mOptions.option1 = option1;
        mOptions.option2 = option2;
        mOptions.option3 = option3;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * In this stub the picker is a platform AlertDialog of NumberPickers, and decorView, the
     * colours, contentTextSize and lineSpacingMultiplier are never read; the library draws its own
     * wheel views inside the decor view and applies those settings.
     */
    public void show() {
        if (isShowing() || mItems1 == null || mItems1.isEmpty()) return;
        Context context = mOptions.context;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mPicker1 = column(context, row);
        mPicker2 = mItems2 == null ? null : column(context, row);
        mPicker3 = mItems3 == null ? null : column(context, row);
        fill(mPicker1, mItems1, mOptions.option1);
        mPicker1.setOnValueChangedListener((p, o, n) -> refresh2(0));
        if (mPicker2 != null) mPicker2.setOnValueChangedListener((p, o, n) -> refresh3(0));
        refresh2(mOptions.option2);
        mDialog = new AlertDialog.Builder(context)
                .setTitle(mOptions.titleText)
                .setView(row)
                .setNegativeButton(mOptions.textContentCancel, (d, w) -> d.dismiss())
                .setPositiveButton(mOptions.textContentConfirm, (d, w) -> {
                    if (mOptions.selectListener != null) {
                        mOptions.selectListener.onOptionsSelect(mPicker1.getValue(),
                                mPicker2 == null ? 0 : mPicker2.getValue(),
                                mPicker3 == null ? 0 : mPicker3.getValue(), row);
                    }
                })
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    private void refresh2(int selected) {
        if (mPicker2 == null) return;
        int first = mPicker1.getValue();
        fill(mPicker2, first < mItems2.size() ? mItems2.get(first) : null, selected);
        refresh3(mOptions.option3);
    }

    private void refresh3(int selected) {
        if (mPicker3 == null) return;
        int first = mPicker1.getValue();
        int second = mPicker2 == null ? 0 : mPicker2.getValue();
        List<List<T>> level = first < mItems3.size() ? mItems3.get(first) : null;
        fill(mPicker3, level != null && second < level.size() ? level.get(second) : null, selected);
    }

    private static NumberPicker column(Context context, LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static <E> void fill(NumberPicker picker, List<E> items, int selected) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        for (int i = 0; i < labels.length; i++) labels[i] = i < size ? String.valueOf(items.get(i)) : "";
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        picker.setVisibility(View.VISIBLE);
    }
}
