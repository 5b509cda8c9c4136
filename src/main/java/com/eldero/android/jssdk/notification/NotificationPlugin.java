/*
 * Shows native dialogs and toasts for web pages. execute maps each action to a handler, posts
 * dialog work to the UI thread and returns true at once. The reply comes later, when a button or
 * item listener turns the user's choice into a JSON success result on the same callback. Two
 * fields hold state across calls: mTipDialog is the preloader that showPreloader creates and
 * hidePreloader dismisses, and jmBottomSheetDialog is the latest media sheet. Button-dialog
 * replies are JSON strings, while media-sheet replies are JSONObjects.
 */
package com.eldero.android.jssdk.notification;

import android.app.Dialog;

import com.eldero.android.app.jim.widgets.dialog.JmTipDialog;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.jssdk.intent.CallbackForwarder;
import com.eldero.android.platform.tiptools.toast.ToastKt;
import com.eldero.android.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.widget.dialog.JmDialog;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面控件
 * alert confirm prompt actionSheet showPreloader hidePreloader toast showMultiPicker
 * 已完成 alert confirm prompt actionSheet showPreloader hidePreloader toast showMediaAlert  showPreloader
 */

public class NotificationPlugin extends CordovaPlugin{

    /**
     * Set by showPreloader and never cleared. After a dismiss, a later hidePreloader still finds
     * it, dismisses it again and replies success again.
     */
    private JmTipDialog mTipDialog;
    /**
     * The most recent media sheet; each showMediaAlert call reassigns it.
     */
    private JmBottomSheetDialog jmBottomSheetDialog;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // With the component off, every action is claimed but the callback never gets a reply.
        if (!JssdkConfig.GOT_NOTIFICATION_PLUGIN) {
            ToastKt.toast("页面控件组件未被开启");
            return true;
        }

        if("alert".equals(action)){
            // Android views must be touched on the UI thread, so dialog work is posted there. The
            // reply arrives later from a button listener, not from execute.
            cordova.getActivity().runOnUiThread(() -> alert(args,callbackContext));
            return true;
        }else if("confirm".equals(action)){
            cordova.getActivity().runOnUiThread(() -> confirm(args,callbackContext));
            return true;
        }else if("prompt".equals(action)){
            cordova.getActivity().runOnUiThread(() -> prompt(args,callbackContext));
            return true;
        }else if("actionSheet".equals(action)){
            cordova.getActivity().runOnUiThread(() -> actionSheet(args,callbackContext));
            return true;
        }else if("showPreloader".equals(action)){
            // showPreloader is run on the UI thread.
            cordova.getActivity().runOnUiThread(() -> runPreloader(this, args, callbackContext));
            return true;
        }else if("hidePreloader".equals(action)){
            // Success is sent only when a preloader exists; if none was ever shown, the callback
            // gets no reply.
            cordova.getActivity().runOnUiThread(() -> {
                if(mTipDialog != null){
                    mTipDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        }else if("toast".equals(action)){
            // Runs on the calling thread; a missing title becomes an empty string.
            String title = args.optString(0);
            ToastKt.toast(title);
            // Success is sent right after the toast is requested, without waiting for it to
            // appear.
            callbackContext.success("success");
            return true;
        }else if("showMultiPicker".equals(action)){
            showMultiPicker(args,callbackContext);
            return true;
        }else if("showMediaAlert".equals(action)){
            // showMediaAlert runs on the UI thread.
            cordova.getActivity().runOnUiThread(() -> runMediaAlert(this, args, callbackContext));

            return true;
        }

        // Unknown actions return false, which makes Cordova report an invalid action.
        return false;
    }

    private void alert(JSONArray args, CallbackContext callbackContext) {
        // confirmTitle,message,buttonName 1个按钮
        String confirmTitle = args.optString(0);
        String message = args.optString(1);
        String buttonlist = args.optString(2);

        // Builds one positive button. Its listener forwards the dialog's index to sendAlertResult,
        // which reports only that index.
        Dialog alertDialog = new JmDialog.Builder(cordova.getActivity())
                .setTitle(confirmTitle)
                .setMessage(message)
                .setPositiveButton(buttonlist, (which, label, value) -> sendAlertResult(callbackContext, which, label, value)).create();
        alertDialog.show();
    }

    private void confirm(JSONArray args, CallbackContext callbackContext) {
        // confirmTitle,message,buttonName 2个按钮
        String confirmTitle = args.optString(0);
        String message = args.optString(1);
        // Arg 2 holds the button labels. If it is missing or empty, buttons stays null, no dialog
        // appears and the callback is never answered.
        JSONArray jsonArray = args.optJSONArray(2);

        String[] buttons = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            buttons = new String[jsonArray.length()];
            for(int i = 0;i<jsonArray.length(); i++){
                buttons[i] = jsonArray.optString(i);
            }
        }

        // With two or more labels, the first is the negative button and the second the positive
        // one; extra labels are ignored. For example, ["No","Yes","Later"] shows No and Yes. Both
        // buttons send the same shape, which differs only in the index.
        if(buttons != null && buttons.length >= 2){
            Dialog alertDialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(confirmTitle)
                    .setMessage(message)
                    .setNegativeButton(buttons[0], (which, label, value) -> sendConfirmNegativeResult(callbackContext, which, label, value))
                    .setPositiveButton(buttons[1], (which, label, value) -> sendConfirmPositiveResult(callbackContext, which, label, value)).create();
            alertDialog.show();
        }else if(buttons != null && buttons.length == 1){
            // A single label gives one positive button.
            Dialog alertDialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(confirmTitle)
                    .setMessage(message)
                    .setPositiveButton(buttons[0], (which, label, value) -> sendConfirmResult(callbackContext, which, label, value)).create();
            alertDialog.show();
        }
    }

    private void prompt(JSONArray args, CallbackContext callbackContext) {
        // confirmTitle,message,buttonName 2个按钮
        String confirmTitle = args.optString(0);
        String message = args.optString(1);
        // The label rules match confirm: no labels means no dialog and no reply.
        JSONArray jsonArray = args.optJSONArray(2);

        String[] buttons = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            buttons = new String[jsonArray.length()];
            for(int i = 0;i<jsonArray.length(); i++){
                buttons[i] = jsonArray.optString(i);
            }
        }

        if(buttons != null && buttons.length >= 2){
            // setEditText adds an input field. Whichever button is pressed, the listener's third
            // argument goes out as "value" beside the index.
            Dialog alertDialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(confirmTitle)
                    .setMessage(message)
                    .setEditText()
                    .setNegativeButton(buttons[0], (which, label, value) -> sendPromptCancelResult(callbackContext, which, label, value))
                    .setPositiveButton(buttons[1], (which, label, value) -> sendPromptValueResult(callbackContext, which, label, value)).create();
            alertDialog.show();
        }else if(buttons != null && buttons.length == 1){
            // One label gives a positive button together with the input field.
            Dialog alertDialog = new JmDialog.Builder(cordova.getActivity())
                    .setTitle(confirmTitle)
                    .setMessage(message)
                    .setEditText()
                    .setPositiveButton(buttons[0], (which, label, value) -> sendPromptResult(callbackContext, which, label, value)).create();
            alertDialog.show();
        }
    }

    private void actionSheet(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String cancel = args.optString(1);
        JSONArray jsonArray = args.optJSONArray(2);

        // When arg 2 is missing or empty, list stays null, and that null is what addItems
        // receives.
        String[] list = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            int length = jsonArray.length();
            list = new String[length];
            for(int i = 0; i < length; i++){
                list[i] = jsonArray.optString(i);
            }
        }

        // Item clicks reach CallbackForwarder.onItemClick, which calls sendActionSheetResult. No
        // cancel listener is set here.
        Dialog mediaAlert = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(list)
                .setItemClickListener(new CallbackForwarder(callbackContext))
                .create();
        mediaAlert.show();

    }

    /**
     * Replies with {"buttonIndex":position} as a string; the item text s is not sent.
     */
    public static void sendActionSheetResult(CallbackContext callbackContext, String s, int position) { sendActionSheetResultImpl(callbackContext, s, position); }

    private static void sendActionSheetResultImpl(CallbackContext callbackContext,String s,int position){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("buttonIndex",position );
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMultiPicker(JSONArray args, CallbackContext callbackContext) {
    }

    /**
     * Arg 0 must be an array. If it is missing, jsonArray is null and an empty list is shown.
     */
    private void showMediaAlert(JSONArray args,CallbackContext callbackContext){
        JSONArray jsonArray = args.optJSONArray(0);

        int length = jsonArray == null ? 0 : jsonArray.length();
        String[] list = new String[length];
        for(int i = 0; i < length; i++){
            list[i] = jsonArray.optString(i);
        }

        // One result object is shared by the item listener and the cancel listener. Whichever
        // fires writes index and title into it, then sends it.
        JSONObject jsonObject = new JSONObject();

        jmBottomSheetDialog = new JmBottomSheetDialog.Builder(cordova.getActivity())
                .addItems(list)
                .setItemClickListener((name, position) -> sendMediaAlertResult(jsonObject, list, callbackContext, name, position))
                .create();

        // Cancel replies with index -1 and a fixed title. Failures from put are ignored, and the
        // object is sent regardless.
        jmBottomSheetDialog.setOnCancelListener(dialog -> {
            try {
                jsonObject.put("index",-1);
                jsonObject.put("title","取消");
            } catch (Exception e) {
            }
            callbackContext.success(jsonObject);
        });

        jmBottomSheetDialog.show();
    }

    /**
     * The title comes from list[position], not from name. For example, position 1 over
     * ["Camera","Album"] sends {"index":1,"title":"Album"}. An out-of-range position throws after
     * index has been put; the catch swallows it, so {"index":position} alone is sent.
     */
    public static void sendMediaAlertResult(JSONObject jsonObject, String[] list, CallbackContext callbackContext, String name, int position) { sendMediaAlertResultImpl(jsonObject, list, callbackContext, name, position); }

    private static void sendMediaAlertResultImpl(JSONObject jsonObject,String[] list,CallbackContext callbackContext,String name,int position){
        try {
            jsonObject.put("index",position);
            jsonObject.put("title",list[position]);
        } catch (Exception e) {
        }
        // Success is sent even when a put failed, so the reply may lack its title.
        callbackContext.success(jsonObject);
    }

    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        // An earlier preloader still showing is dismissed before this one replaces it.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(title)
                .create();
        mTipDialog.show();
        // Success is sent as soon as the preloader shows, not when it is later dismissed.
        callbackContext.success("success");
    }

    /**
     * Static entry that takes the instance explicitly: the UI-thread lambda in execute passes
     * this, so the work still runs as instance code.
     */
    public static void runPreloader(NotificationPlugin notificationPlugin, JSONArray args, CallbackContext callbackContext) { notificationPlugin.runPreloaderImpl(args, callbackContext); }

    private void runPreloaderImpl(JSONArray args, CallbackContext callbackContext){
        showPreloader(args,callbackContext);
    }

    /**
     * Same pattern as runPreloader, applied to showMediaAlert.
     */
    public static void runMediaAlert(NotificationPlugin notificationPlugin, JSONArray args, CallbackContext callbackContext) { notificationPlugin.runMediaAlertImpl(args, callbackContext); }

    private void runMediaAlertImpl(JSONArray args, CallbackContext callbackContext){
        showMediaAlert(args,callbackContext);
    }

    /**
     * Reports only the index, as a JSON string; both title arguments are dropped.
     */
    public static void sendAlertResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendAlertResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendAlertResultImpl(CallbackContext callbackContext, int index, String buttontitle, String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply for a single-button confirm; it has the same index-only shape as sendAlertResult.
     */
    public static void sendConfirmResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendConfirmResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendConfirmResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply for a single-button prompt: the index, plus the listener's third argument as "value",
     * sent as a JSON string.
     */
    public static void sendPromptResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendPromptResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendPromptResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            jsonObject.put("value",clickbuttontitle);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive prompt button. It has the same shape as sendPromptResult, so callers tell the
     * buttons apart only by index.
     */
    public static void sendPromptValueResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendPromptValueResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendPromptValueResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            jsonObject.put("value",clickbuttontitle);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative prompt button; "value" is sent here as well, even though this button cancels.
     */
    public static void sendPromptCancelResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendPromptCancelResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendPromptCancelResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            jsonObject.put("value",clickbuttontitle);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive confirm button. Its shape matches the negative one, so only the index differs.
     */
    public static void sendConfirmPositiveResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendConfirmPositiveResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendConfirmPositiveResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Negative confirm button; an index-only reply.
     */
    public static void sendConfirmNegativeResult(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle) { sendConfirmNegativeResultImpl(callbackContext, index, buttontitle, clickbuttontitle); }

    private static void sendConfirmNegativeResultImpl(CallbackContext callbackContext,int index,String buttontitle,String clickbuttontitle){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("buttonIndex",index);
            callbackContext.success(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
