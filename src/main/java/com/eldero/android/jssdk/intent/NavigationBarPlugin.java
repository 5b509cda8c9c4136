/*
 * Lets a page set the navigation bar's right-button text and receive its clicks. setRightItem
 * posts the text on the RxBus "customNavbar" topic from the UI thread, then subscribes a
 * CallbackForwarder to "clickCallback". Each click then comes back through sendClickResult as an
 * OK result that keeps the callback alive. At most one subscription is live at a time, and
 * onDestroy disposes it.
 */
package com.eldero.android.jssdk.intent;

import com.eldero.android.app.jim.utils.RxBus;
import com.eldero.android.app.jim.utils.RxEventMsg;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * 设置导航栏右侧按钮
 */
public class NavigationBarPlugin extends CordovaPlugin{

    /**
     * The live click subscription; each setRightItem call replaces it.
     */
    private Disposable disposable;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if("setRightItem".equals(action)){
            String rightText = args.getString(0);
            // The right button text is applied on the UI thread.
            cordova.getActivity().runOnUiThread(() -> postCustomNavbar(rightText));

            // The old subscription is disposed first so that, after a second setRightItem, an
            // earlier callback stops receiving clicks as well.
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            // 增加rxjava订阅
            disposable = RxBus.getInstace().toObservable("clickCallback").subscribe(new CallbackForwarder(callbackContext));

            return true;
        }
        return false;
    }

    public static void postCustomNavbar(String rightText){ postCustomNavbarImpl(rightText); }

    private static void postCustomNavbarImpl(String rightText){
        RxBus.getInstace().post("customNavbar",rightText);
    }

    public static void sendClickResult(CallbackContext callbackContext, RxEventMsg msg){
        try {
            sendClickResultImpl(callbackContext, msg);
        } catch (Throwable thrown) {
            // Exceptions from the send surface unchecked here, because CallbackForwarder.accept
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    private static void sendClickResultImpl(CallbackContext callbackContext, RxEventMsg msg) throws Exception {
        String content = (String) msg.getContent();
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK,content);
        // Keep-callback lets the same JavaScript callback receive every later click, not only the
        // first one.
        pluginResult.setKeepCallback(true);
        if(callbackContext!=null){
            callbackContext.sendPluginResult(pluginResult);
        }
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
