/*
 * Bridges a web page to a WeChat mini program. execute packs the page's arguments into a JSON
 * string, and openMiniProgram sends a launch request that carries that string in the page path. An
 * RxBus subscription then waits for the "miniProgramCallback" event so that buildResult can answer
 * the page. The subscription is kept in disposable and released in onDestroy.
 */
package com.eldero.android.jssdk.business;

import com.eldero.android.app.jim.utils.RxBus;
import com.eldero.android.app.jim.utils.RxEventMsg;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPlugin extends CordovaPlugin {
     /**
      * Subscription to the mini-program callback event; it is set on every verifyBusiness call and
      * disposed when the plugin is destroyed.
      */
     private Disposable disposable;

     /**
      * 将小程序返回的数据回调给页面
      */
     private static void buildResult(CallbackContext callbackContext,
                                     RxEventMsg eventMsg) throws Exception {
          // The event content is cast to String, so an event carrying any other type makes this
          // cast fail; errCode 0 and an empty errStr always go with the message.
          String msgExt = (String) eventMsg.getContent();
          JSONObject result = new JSONObject();
          result.put("extMsg", msgExt);
          result.put("errCode", 0);
          result.put("errStr", "");
          callbackContext.success(result);
     }

     /**
      * 唤起微信小程序
      */
     private void openMiniProgram(String encodeStr) {
          IWXAPI openApi = WXAPIFactory.createWXAPI(cordova.getActivity(), "");

          WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
          req.userName = "YOUR_MINI_PROGRAM_ID";//小程序原始id
          // The JSON built in execute is appended unchanged after "parm=", for example
          // {"random":"x","sysName":"y"}.
          req.path = "pages/main-company/company/company?parm=" + encodeStr;                  //小程序页面路径

          req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2

          openApi.sendReq(req);
     }

     @Override
     public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
          if ("verifyBusiness".equals(action)) {
               JSONObject jsonObject = new JSONObject();
               final int index1 = 0;
               final int index2 = 1;
               final int index3 = 2;
               final int index4 = 3;
               final int index5 = 4;
               final int index6 = 5;
               // Two arguments are read by position as random string and system name, and six as
               // r, u, c, t, n, v; any other count leaves the object empty, so "{}" is sent.
               if (args.length() == 2) {
                    //参数分别为 随机字符串，系统英文名称
                    String random = args.optString(index1, "");
                    String sysName = args.optString(index2, "");
                    jsonObject.put("random", random);
                    jsonObject.put("sysName", sysName);

               } else if (args.length() == 6) {
                    String r = args.optString(index1, "");
                    String u = args.optString(index2, "");
                    String c = args.optString(index3, "");
                    String t = args.optString(index4, "");
                    String n = args.optString(index5, "");
                    String v = args.optString(index6, "");

                    jsonObject.put("r", r);
                    jsonObject.put("u", u);
                    jsonObject.put("c", c);
                    jsonObject.put("t", t);
                    jsonObject.put("n", n);
                    jsonObject.put("v", v);
               }
               // The launch is sent before subscribing, and the lambda captures this call's
               // callbackContext so the reply reaches the page that asked.
               openMiniProgram(jsonObject.toString());
               //监听小程序返回的数据
               disposable = RxBus.getInstace().toObservable("miniProgramCallback")
                       .subscribe(eventBzj -> buildResult(callbackContext, eventBzj));
               // Returns true without answering yet; the page is answered only when the callback
               // event arrives.
               return true;
          }
          return false;
     }

     @Override
     public void onDestroy() {
          if (disposable != null) {
               disposable.dispose();
          }
          super.onDestroy();
     }
}
