/*
 * Weex module that shows native dialogs, pickers, toasts and a loading indicator for scripts. Most
 * JS methods first check the instance context, then read options from a JSON string with org.json,
 * build a dialog and return at once. The script receives the result later through a click
 * listener, which calls one of the two success helpers to send {buttonIndex} or {buttonIndex,
 * value}. The region picker instead returns province, cityName and region names, chosen according
 * to the "level" option, from area lists cached in GetRegionUtils and loaded when first needed.
 * Malformed JSON throws JSONException out of the dialog methods but is only logged in
 * showRegionPicker.
 */
package com.eldero.android.weex.notification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.http.utils.GetRegionUtils;
import com.eldero.android.platform.tiptools.toast.ToastKt;
import com.eldero.android.weex.R;
import com.eldero.android.weex.WeexCallback;
import com.eldero.android.widget.JmStatusView;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;
import com.eldero.android.widget.dialog.JmWheelDialog;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.configure.PickerOptions;

public class NotificationModule extends WXModule {

    /**
     * 地区选择后回传结果
     */
    private void onRegionPickerClick(final String showType, List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items, final JSCallback jsCallback,
                                     int opt1, int opt2, int opt3, View v) {
        // Level "1" returns only province, "2" adds cityName, and any other level, including a
        // missing one, returns all three. opt2 indexes the city list of province opt1, and opt3
        // the district list of that city. Example: level "2" with opt1=3 and opt2=1 returns
        // options1Items[3] and options2Items[3][1].
        Map<String, String> selected = new HashMap<>();
        if ("1".equals(showType)) {
            selected.put("province", options1Items.get(opt1));
        } else if ("2".equals(showType)) {
            selected.put("province", options1Items.get(opt1));
            selected.put("cityName", options2Items.get(opt1).get(opt2));
        } else {
            selected.put("province", options1Items.get(opt1));
            selected.put("cityName", options2Items.get(opt1).get(opt2));
            selected.put("region", options3Items.get(opt1).get(opt2).get(opt3));
        }
        WeexCallback.success(jsCallback, selected, "");
    }

    @JSMethod
    public void showRegionPicker(String options, final JSCallback jsCallback) {
        // No dialog can be built without a context, so the script gets an error at once.
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        try {
            JSONObject optionsObj = new JSONObject(options);
            // optString turns missing keys into empty strings, so an absent level falls through to
            // the three-level branch.
            String showType = optionsObj.optString("level");
            String fristLevelText = optionsObj.optString("province");
            String secondLevelText = optionsObj.optString("cityName");
            String thirdLevelText = optionsObj.optString("region");
            // Area data is loaded from the context when any of the three lists is still null; the
            // lists fetched next are the ones captured by the select listener.
            if (GetRegionUtils.getOptions1Items() == null || GetRegionUtils.getOptions2Items() == null || GetRegionUtils.getOptions3Items() == null) {
                GetRegionUtils.initAreaData(mWXSDKInstance.getContext());// 初始化省市区数据
            }
            List<String> options1 = GetRegionUtils.getOptions1Items();
            List<List<String>> options2 = GetRegionUtils.getOptions2Items();
            List<List<List<String>>> options3 = GetRegionUtils.getOptions3Items();
            Context context = mWXSDKInstance.getContext();
            PickerOptions pickerConfig = new PickerOptions();
            pickerConfig.context = context;
            // The listener receives the wheel indexes the user confirmed and forwards them with
            // the captured lists and level.
            pickerConfig.selectListener = (opt1, opt2, opt3, v) ->
                    onRegionPickerClick(showType, options1, options2, options3, jsCallback, opt1, opt2, opt3, v);
            pickerConfig.titleText = "";
            pickerConfig.titleTextColor = Color.BLACK;
            pickerConfig.contentTextColor = Color.BLACK;
            pickerConfig.contentTextSize = 16;
            pickerConfig.lineSpacingMultiplier = 2.5F;
            OptionsPickerView<String> pvOptions = new OptionsPickerView<>(pickerConfig);
            // The number of wheels and of initial positions follows the level. Each position comes
            // from a GetRegionUtils lookup of the name the script passed in.
            if ("1".equals(showType)) {
                pvOptions.setPicker(options1, null, null);
                int opt = GetRegionUtils.getOptions1(fristLevelText);
                pvOptions.setSelectOptions(opt);
            } else if ("2".equals(showType)) {
                pvOptions.setPicker(options1, options2, null);
                int opt = GetRegionUtils.getOptions1(fristLevelText);
                int opt2 = GetRegionUtils.getOptions2(secondLevelText);
                pvOptions.setSelectOptions(opt, opt2);
            } else {
                pvOptions.setPicker(options1, options2, options3);
                int opt = GetRegionUtils.getOptions1(fristLevelText);
                int opt2 = GetRegionUtils.getOptions2(secondLevelText);
                int opt3 = GetRegionUtils.getOptions3(thirdLevelText);
                pvOptions.setSelectOptions(opt, opt2, opt3);
            }
            // 未在显示时才添加到页面
            if (!pvOptions.isShowing()) {
                pvOptions.show();
            }
        } catch (JSONException e) {
            // Malformed options are only logged, so the callback is never invoked in that case.
            e.printStackTrace();
        }
    }

    /**
     * 确认弹框监听
     */
    private void onAlertClick(JSCallback jsCallback, int action, String options, String tag) {
        // An alert ignores the label and value and returns only the button index.
        success(action, jsCallback);
    }

    @JSMethod
    public void alert(String options, final JSCallback jsCallback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        // new JSONObject throws JSONException on malformed text, and the exception propagates out
        // of alert.
        JSONObject optionsObj = new JSONObject(options);
        String mesg = optionsObj.optString("message");
        String title = optionsObj.optString("title");
        // A missing buttonName gives an empty-string button label.
        String buttonLabel = optionsObj.optString("buttonName");
        JmDialog.Builder builder = new JmDialog.Builder(mWXSDKInstance.getContext());
        builder.setTitle(title)
                .setMessage(mesg)
                .setPositiveButton(buttonLabel, (which, label, value) -> onAlertClick(jsCallback, which, label, value))
                .create(false).show();
    }

    /**
     * confirm
     */
    private void onConfirmPositiveClick(JSCallback jsCallback, int action, String options, String tag) {
        // Both two-button confirm handlers return the index together with the listener's third
        // argument as value; the single-button handler returns only the index.
        success(action, tag, jsCallback);
    }

    private void onConfirmNegativeClick(JSCallback jsCallback, int action, String options, String tag) {
        success(action, tag, jsCallback);
    }

    private void onConfirmSingleClick(JSCallback jsCallback, int action, String options, String tag) {
        success(action, jsCallback);
    }

    @JSMethod
    public void confirm(String options, final JSCallback jsCallback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        JSONObject optionsObj = new JSONObject(options);
        String message = optionsObj.optString("message");
        String title = optionsObj.optString("title");
        JSONArray buttonLabels = optionsObj.optJSONArray("buttonLabels");
        // buttonLabels is copied into a string array; an absent or empty array leaves buttons
        // null.
        String[] buttons = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            buttons = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                buttons[i] = buttonLabels.optString(i);
            }
        }
        // With two or more labels, the first becomes the negative button and the second the
        // positive button; further labels are ignored. One label gives a single positive button.
        // With no labels, no dialog is shown and the callback is never invoked.
        if (buttons != null && buttons.length >= 2) {
            JmDialog.Builder builder = new JmDialog.Builder(mWXSDKInstance.getContext());
            builder.setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(buttons[0], (which, label, value) -> onConfirmNegativeClick(jsCallback, which, label, value))
                    .setPositiveButton(buttons[1], (which, label, value) -> onConfirmPositiveClick(jsCallback, which, label, value))
                    .create(false).show();
        } else if (buttons != null && buttons.length == 1) {
            JmDialog.Builder builder = new JmDialog.Builder(mWXSDKInstance.getContext());
            builder.setTitle(title).setMessage(message)
                    .setPositiveButton(buttons[0], (which, label, value) -> onConfirmSingleClick(jsCallback, which, label, value))
                    .create(false).show();
        }
    }

    /**
     * prompt
     */
    private void onPromptPositiveClick(JSCallback jsCallback, int action, String options, String tag) {
        // Every prompt handler, including the single-button one, returns the listener's third
        // argument as value along with the index; confirm's single-button handler returns only the
        // index.
        success(action, tag, jsCallback);
    }

    private void onPromptNegativeClick(JSCallback jsCallback, int action, String options, String tag) {
        success(action, tag, jsCallback);
    }

    private void onPromptSingleClick(JSCallback jsCallback, int action, String options, String tag) {
        success(action, tag, jsCallback);
    }

    @JSMethod
    public void prompt(String options, final JSCallback jsCallback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        JSONObject optionsObj = new JSONObject(options);
        String title = optionsObj.optString("title");
        String mesg = optionsObj.optString("message");
        JSONArray buttonLabels = optionsObj.optJSONArray("buttonLabels");
        String[] buttons = null;
        if (buttonLabels != null && buttonLabels.length() > 0) {
            buttons = new String[buttonLabels.length()];
            for (int i = 0; i < buttonLabels.length(); i++) {
                buttons[i] = buttonLabels.optString(i);
            }
        }
        // Same button layout as confirm, with an edit field added by setEditText; no labels means
        // no dialog and no callback.
        if (buttons != null && buttons.length >= 2) {
            JmDialog.Builder builder = new JmDialog.Builder(mWXSDKInstance.getContext());
            builder.setTitle(title)
                    .setMessage(mesg)
                    .setEditText()
                    .setNegativeButton(buttons[0], (which, label, value) -> onPromptNegativeClick(jsCallback, which, label, value))
                    .setPositiveButton(buttons[1], (which, label, value) -> onPromptPositiveClick(jsCallback, which, label, value))
                    .create(false).show();
        } else if (buttons != null && buttons.length == 1) {
            JmDialog.Builder builder = new JmDialog.Builder(mWXSDKInstance.getContext());
            builder.setTitle(title).setMessage(mesg)
                    .setEditText()
                    .setPositiveButton(buttons[0], (which, label, value) -> onPromptSingleClick(jsCallback, which, label, value))
                    .create(false).show();
        }
    }

    /**
     * actionSheet
     */
    private void onActionSheetItemClick(JSCallback jsCallback, String options, int pos) {
        // Returns the clicked item's position as buttonIndex; the item text is not sent back.
        success(pos, jsCallback);
    }

    @JSMethod
    public void actionSheet(String options, final JSCallback jsCallback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        JSONObject optionsObj = new JSONObject(options);
        String title = optionsObj.optString("title");
        String cancelObj = optionsObj.optString("cancelButton");
        JSONArray otherButtonsObj = optionsObj.optJSONArray("otherButtons");
        String[] list = null;
        // otherButtons become the sheet items; when that array is absent or empty, list stays null
        // and null is what addItems receives.
        if (otherButtonsObj != null && otherButtonsObj.length() > 0) {
            list = new String[otherButtonsObj.length()];
            for (int i = 0; i < otherButtonsObj.length(); i++) {
                list[i] = otherButtonsObj.optString(i);
            }
        }
        JmBottomSheetDialog.Builder builder = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext()).setTitle(title);
        JmBottomSheetDialog dialog = builder.addItems(list)
                .setItemClickListener((item, pos) -> onActionSheetItemClick(jsCallback, item, pos))
                .create();
        dialog.show();
    }

    /**
     * showPicker
     */
    private void onPickerClick(JSCallback jsCallback, String options, int pos) {
        // Returns the selected wheel position as buttonIndex.
        success(pos, jsCallback);
    }

    @JSMethod
    public void showPicker(String options, final JSCallback jsCallback) throws JSONException {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        JSONObject optionsObj = new JSONObject(options);
        String title = optionsObj.optString("title");
        // index sets the wheel item selected at first; optInt reads a missing index as 0.
        int index = optionsObj.optInt("index");
        JSONArray arrayObj = optionsObj.optJSONArray("data");
        String[] list = null;
        if (arrayObj != null && arrayObj.length() > 0) {
            list = new String[arrayObj.length()];
            for (int i = 0; i < arrayObj.length(); i++) {
                list[i] = arrayObj.optString(i);
            }
        }
        JmWheelDialog.Builder builder = new JmWheelDialog.Builder(mWXSDKInstance.getContext()).setTitle(title);
        JmWheelDialog dialog = builder.setCurrentItem(index).addItems(list)
                .setItemClickListener((item, pos) -> onPickerClick(jsCallback, item, pos))
                .create();
        dialog.show();
    }

    @JSMethod
    public void showPreloader(String options, final JSCallback jsCallback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        // The context is cast to Activity to find status_view in its layout. If the page has no
        // such view, nothing changes, but success is still reported.
        JmStatusView mStatusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (mStatusView != null) {
            mStatusView.showLoading();
        }
        WeexCallback.success(jsCallback, "");
    }

    @JSMethod
    public void hidePreloader(String options, final JSCallback jsCallback) {
        if (mWXSDKInstance.getContext() == null) {
            WeexCallback.error(jsCallback, "Context is none");
            return;
        }
        // Same lookup as showPreloader, but hides the status view.
        JmStatusView mStatusView = ((Activity) mWXSDKInstance.getContext()).findViewById(R.id.status_view);
        if (mStatusView != null) {
            mStatusView.hideView();
        }
        WeexCallback.success(jsCallback, "");
    }

    @JSMethod
    public void toast(String msg, final JSCallback jsCallback) {
        // No context check here; msg is the raw text to show, not JSON options.
        ToastKt.toast(msg);
        WeexCallback.success(jsCallback, "");
    }

    /**
     * 回传按钮索引
     */
    private void success(int action, JSCallback jsCallback) {
        // Result shape {buttonIndex: action}, used by alert, by confirm's single-button handler,
        // by the action sheet and by the picker.
        Map<String, Object> result1 = new HashMap<>();
        result1.put("buttonIndex", action);
        WeexCallback.success(jsCallback, result1, "");
    }

    private void success(int action, String tag, JSCallback jsCallback) {
        // Adds value next to buttonIndex. Used by confirm's two-button handlers and by every
        // prompt handler.
        Map<String, Object> result1 = new HashMap<>();
        result1.put("buttonIndex", action);
        result1.put("value", tag);
        WeexCallback.success(jsCallback, result1, "");
    }

}
