/*
 * Sends push-related reports and queries to a signed gateway and turns the replies into
 * ReportResponse objects or strings. Each public suspend function builds a JSON object of business
 * fields and serializes it with Gson into bizContent. It hands that string, with an app id and an
 * interface id, to jPaasRequest. jPaasRequest signs the call, enqueues it on the shared Retrofit
 * service through ContinuationCallback, and returns the gateway's data string only when the reply
 * reports success with code 200. The caller then parses that string, and every failure surfaces as
 * a thrown exception rather than an error value.
 */
package app.network

import app.network.api.JmsApi
import com.eldero.android.jms.network.response.ReportResponse
import com.eldero.android.jms.network.response.jpaas.GatewayResponse
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.eldero.android.jms.push.util.decryptByRSA
import com.eldero.android.platform.jags_helper.GatewayBean
import com.eldero.android.platform.jags_helper.createSign
import org.json.JSONObject
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.suspendCoroutine

/**
 * Push reporting calls sent through the JPaaS gateway.
 */
object JmsNetwork {

  /**
   * The Retrofit API is built once, when the object is first used, and every request shares it.
   */
  private val service = ServiceCreator.create(JmsApi::class.java)

  /**
   * Registers a device token with no separate user: the token is sent as both userId and token,
   * with type 0.
   */
  suspend fun reportDeviceToken(token: String, type: PushDevice, encryptKey: String): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("appTerminal", PushConfig.PACKAGE_NAME)
      params.addProperty("userId", token)
      params.addProperty("token", token)
      params.addProperty("type", 0)
      params.addProperty("equipmentType", type.value)
      // Serializes the fields to one JSON string, such as
      // {"appTerminal":…,"userId":"abc","token":"abc","type":0,"equipmentType":…}; this exact
      // string is both signed and sent.
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response = jPaasRequest(PushConfig.REPORT_TOKEN_APP_ID, "sendTokenweb", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Sends the same request as reportDeviceToken, but with a distinct userId and type 1 instead of
   * 0.
   */
  suspend fun reportUserToken(
    token: String,
    userId: String,
    type: PushDevice,
    encryptKey: String
  ): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("appTerminal", PushConfig.PACKAGE_NAME)
      params.addProperty("userId", userId)
      params.addProperty("token", token)
      params.addProperty("type", 1)
      params.addProperty("equipmentType", type.value)
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response = jPaasRequest(PushConfig.REPORT_TOKEN_APP_ID, "sendTokenweb", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Reports a message acknowledgement with status 1 and the current epoch milliseconds as ackTime,
   * sent under the message-click app id.
   */
  suspend fun reportMessageAck(
    iid: String,
    type: String,
    equipmentType: String,
    encryptKey: String
  ): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("iid", iid)
      params.addProperty("pushType", type)
      params.addProperty("status", 1)
      params.addProperty("ackTime", System.currentTimeMillis())
      params.addProperty("equipmentType", equipmentType)
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response =
        jPaasRequest(PushConfig.REPORT_MSG_CLICK_APP_ID, "appcallbackweb", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Sends iid and touchCode to the jms-pushWssMessage interface; updateTouchState sends the same
   * body to a different interface.
   */
  suspend fun pushTouchCode(iid: String, touchCode: String, encryptKey: String): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("iid", iid)
      params.addProperty("touchCode", touchCode)
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response =
        jPaasRequest(PushConfig.JMS_GATEWAY_APP_ID, "jms-pushWssMessage", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Returns the raw data field of the gateway reply as a string instead of a parsed
   * ReportResponse.
   */
  suspend fun findMessage(iid: String, encryptKey: String): String {
    return try {
      val params = JsonObject()
      params.addProperty("userInfo", iid)
      params.addProperty("appId", "YOUR_APP_ID")
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response =
        jPaasRequest(PushConfig.JMS_GATEWAY_APP_ID, "jms-findMessage", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      // Parsed with org.json rather than Gson, so a malformed response throws JSONException, which
      // the JsonSyntaxException handler below does not catch; a missing "data" key yields an empty string.
      val jsonObject = JSONObject(response)
      jsonObject.optString("data")
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Performs one signed gateway call and returns its data string, throwing on any transport, HTTP
   * or gateway-level failure.
   */
  private suspend fun jPaasRequest(appId: String, interfaceId: String, bizContent: String): String {
    // One timestamp string feeds both the signature and the request, so the signed values equal
    // the values sent.
    val timestamp = System.currentTimeMillis().toString()
    val sign = createSign(
      GatewayBean(
        appUniqueId = appId,
        interfaceUniqueId = interfaceId,
        bizContent = bizContent,
        timestamp = timestamp
      )
    )
    val call = service.request(
      appId = appId,
      interfaceId = interfaceId,
      version = "1.0",
      bizContent = bizContent,
      charset = "UTF-8",
      timestamp = timestamp,
      signType = "1",
      sign = sign
    )
    // Suspends until ContinuationCallback resumes it with the parsed body or an exception;
    // suspendCoroutine is not cancellable, so the wait ends only when Retrofit invokes the
    // callback.
    val responseBody = suspendCoroutine<GatewayResponse> {
      call.enqueue(ContinuationCallback(it))
    }
    JmsLog.i(
      "gateway request: appId=$appId, interfaceId=$interfaceId, bizContent=$bizContent, sign=$sign, timestamp=$timestamp",
      "gateway response: $responseBody"
    )
    // The checks run in order: success flag, then non-null code, then code 200, then non-null
    // data. For example, success=true with code=500 throws "code is 500", and success=true with
    // code=200 and data=null throws the data-is-null error.
    if (!responseBody.success) {
      throw RuntimeException(
        "gateway failed, code=${responseBody.code}，message=${responseBody.msg ?: "null"}, data=${responseBody.data ?: "null"}"
      )
    } else {
      val code = responseBody.code ?: throw RuntimeException("gateway failed，code is null")
      if (code != 200) {
        throw RuntimeException(
          "gateway failed, code is $code, message is ${responseBody.msg ?: "null"}, data is ${responseBody.data ?: "null"}"
        )
      }
      return responseBody.data
        ?: throw RuntimeException("gateway failed，code is $code, data is null, msg: ${responseBody.msg}")
    }
  }

  /**
   * Sends a separate userId like reportUserToken, but with type 0 as reportDeviceToken uses.
   */
  suspend fun reportTokenWithUser(
    token: String,
    userId: String,
    type: PushDevice,
    encryptKey: String
  ): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("appTerminal", PushConfig.PACKAGE_NAME)
      params.addProperty("userId", userId)
      params.addProperty("token", token)
      params.addProperty("type", 0)
      params.addProperty("equipmentType", type.value)
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response = jPaasRequest(PushConfig.REPORT_TOKEN_APP_ID, "sendTokenweb", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

  /**
   * Posts iid and touchCode to jms-updateTouchState and parses the reply as a ReportResponse.
   */
  suspend fun updateTouchState(iid: String, touchCode: String, encryptKey: String): ReportResponse {
    return try {
      val params = JsonObject()
      params.addProperty("iid", iid)
      params.addProperty("touchCode", touchCode)
      val bizContent = Gson().toJson(params)
      val decryptResponse = false
      val response =
        jPaasRequest(PushConfig.JMS_GATEWAY_APP_ID, "jms-updateTouchState", bizContent)
      if (decryptResponse && response.decryptByRSA(encryptKey) == null) {
        throw RuntimeException("decrypt by rsa failed")
      }
      Gson().fromJson(response, ReportResponse::class.java)
    } catch (e: JsonSyntaxException) {
      throw RuntimeException("Gson parse failed")
    }
  }

}
