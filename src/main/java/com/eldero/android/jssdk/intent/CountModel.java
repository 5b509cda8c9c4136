/*
 * Reports usage statistics as a form POST through HttpUtils. Each public method fixes the
 * statisticsType (1 for use, 2 for exit, 3 for error), fills the fields that type lacks with zero
 * or empty values, and delegates to one private request builder. Requests are fire-and-forget:
 * both callbacks are empty, so responses and failures are discarded.
 */
package com.eldero.android.jssdk.intent;

import com.eldero.android.app.jim.utils.EncryptUtils;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.jssdk.JssdkConfig;

public class CountModel {
    private void reqeustCountNew(String bussinessId, String fid, int infoType, String uuid, String province, String region, String netWork, String networkOperators, String isPreView, int pagenumber, long startTime, long endTime, int adtype, long adTime, String adReason) {
        // Without a business id or fid nothing is sent, and the caller gets no signal either way.
        if(StringUtils.isEmpty(bussinessId) || StringUtils.isEmpty(fid)){
            return;
        }
        // One timestamp feeds both uniquecode and the MD5 tokenuuid, so the two fields always
        // agree. The hash input is the millis, then the fixed string, then JssdkConfig.UUID,
        // concatenated in that order.
        long time = System.currentTimeMillis();
        String md5 = EncryptUtils.encryptMD5ToString(time + "SALT_PLACEHOLDER" + JssdkConfig.UUID);
        // terminalType "2" and channel "3" are the same for every report.
        HttpUtils.jpaasPost("jmportalnzjk", "yyyhsjtj").upForms("key", bussinessId)
                .upForms("secret", fid)
                .upForms("statisticsType", infoType)
                .upForms("uuid", uuid)
                .upForms("province", province)
                .upForms("region", region)
                .upForms("terminalType", "2")
                .upForms("netWork", netWork)
                .upForms("channel", "3")
                .upForms("isPreview", isPreView)
                .upForms("pageNumber", pagenumber)
                .upForms("starttime", startTime)
                .upForms("endtime", endTime)
                .upForms("networkoperators", networkOperators)
                .upForms("errorType", adtype)
                .upForms("errorTime", adTime)
                .upForms("errorReason", adReason)
                .upForms("udid", JssdkConfig.UUID)
                .upForms("uniquecode", time)
                .upForms("tokenuuid", md5)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {

                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
    }

    public void countUseInfo(String bussinessId, String fid, String uuid, String province, String city, String netType, String netWork, String isPreView, long startTime) {
        // Arguments map by position: city goes to the region slot, netType to netWork, and netWork
        // to networkOperators.
        reqeustCountNew(bussinessId, fid, 1, uuid, province, city, netType, netWork, isPreView, 0, startTime, 0, 0, 0, "");
    }

    public void countExitInfo(String bussinessId, String fid, String uuid, String isPreView, int pagenumber, long startTime, long endTime) {
        // Exit reports carry the page number and both times; the location and network fields are
        // sent empty.
        reqeustCountNew(bussinessId, fid, 2, uuid, "", "", "", "", isPreView, pagenumber, startTime, endTime, 0, 0, "");
    }

    public void countErrorInfo(String bussinessId, String fid, String uuid, String isPreView, int adtype, long adTime, String adreason) {
        // Error reports carry type, time and reason; the page number and both times are sent as
        // zero.
        reqeustCountNew(bussinessId, fid, 3, uuid, "", "", "", "", isPreView, 0, 0, 0, adtype, adTime, adreason);
    }
}
