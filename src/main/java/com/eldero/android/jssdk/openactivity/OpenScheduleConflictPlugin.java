/*
 * Serves two JavaScript actions by opening app screens by class name. One starts a
 * schedule-conflict screen for a result and later returns the chosen start and end times; the
 * other opens a group conversation without waiting. The callback kept from the first action is
 * what onActivityResult answers, so the two stay paired through request code 100.
 */
package com.eldero.android.jssdk.openactivity;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenScheduleConflictPlugin extends CordovaPlugin {

    /**
     * Holds the callback of the latest viewFreeAndBusy call; a second call before the screen
     * returns replaces it, so only the newest caller is answered.
     */
    protected CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext mCallbackContext) throws JSONException {
        if ("viewFreeAndBusy".equals(action)) {
            this.mCallbackContext = mCallbackContext;

            String initParameter = args.getString(0);
            Intent intent = new Intent();
            intent.setClassName(cordova.getActivity(), "com.eldero.android.chat.schedule.ScheduleConflictActivity");
            intent.putExtra("initParameter", initParameter);
            // Passing this plugin makes Cordova route the result back to onActivityResult below
            // with request code 100.
            cordova.startActivityForResult(this, intent, 100);
            return true;
        } else if ("openGroupChat".equals(action)) {
            String conversationId = args.getString(0);
            String groupName = args.getString(1);

            if (StringUtils.isEmpty(conversationId)) {
                ToastKt.toast("无法获取到群id");
                // Returning false makes Cordova report the action as invalid to JavaScript, in
                // addition to the toast.
                return false;
            }

            Intent intent = new Intent();
            intent.setClassName(cordova.getActivity(), "com.eldero.android.chat.conversation.ConversationActivity");
            intent.putExtra("chatType", 1);
            intent.putExtra("GROUPID", conversationId);
            intent.putExtra("GROUPNAME", groupName);
            intent.putExtra("time", System.currentTimeMillis());
            cordova.getActivity().startActivity(intent);

            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 100: // 用户选择日期返回
                // Only RESULT_OK carries the two time extras; any other result code, including the
                // one a back press gives, is reported as the error "canceled".
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject selectTime = new JSONObject();
                        selectTime.put("startTime", intent.getStringExtra("startTime"));
                        selectTime.put("endTime", intent.getStringExtra("endTime"));
                        mCallbackContext.success(selectTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mCallbackContext.error("canceled");
                }

                return;
            default:
                return;
        }
    }
}
