/*
 * Asks the server to switch a meeting's join mode and publishes the new mode on success. The
 * request runs inside launchUI. The success body is parsed as JSON, and only success:true updates
 * changeMode, with the mode that was requested.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.FUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 切换会议模式：0 仅内部人员，1 全部人员可加入
 */
class ChangeModeViewModel : BaseViewModel() {

    /** The mode the server accepted. */
    val changeMode = MutableLiveData<Int>()

    fun requestChangeMode(liveId: String, userId: String, liveMode: Int) = launchUI {
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/changeLiveMode?jmeeting=$userId")
            .parameter("liveId", liveId)
            .parameter("myId", userId)
            .parameter("liveMode", liveMode)
            .execute<String>()
            .onSuccess {
                try {
                    val jsonObject = JSONObject(it)
                    // A missing success field counts as failure.
                    if (jsonObject.optBoolean("success", false)) {
                        // This uses setValue, so this callback must run on the main thread.
                        changeMode.value = liveMode
                    } else {
                        Toast.makeText(FUtils.app, jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    // A body that cannot be parsed is only logged: there is no toast, and
                    // changeMode is left unchanged.
                    e.printStackTrace()
                }
            }
            .onError {
                Toast.makeText(FUtils.app, it.message, Toast.LENGTH_SHORT).show()
            }
    }
}
