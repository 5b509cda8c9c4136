/*
 * Retrofit interface whose request posts one form-encoded call and returns a Call the caller must
 * execute or enqueue, with GatewayResponse parsed by the Gson converter; the path has no leading
 * slash, so it resolves under the base URL's path, not the host root.
 */
package app.network.api

import com.eldero.android.jms.network.response.jpaas.GatewayResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The push SDK's calls to the JPaaS gateway: one signed form post per interface. The form names
 * are the gateway's; origin "1" (app) is part of what createSign signs.
 */
interface JmsApi {

    @FormUrlEncoded
    @POST("api-gateway/jpaas-jags-server/interface/gateway.do")
    fun request(
        @Field("app_id") appId: String,
        @Field("interface_id") interfaceId: String,
        @Field("version") version: String,
        @Field("biz_content") bizContent: String,
        @Field("charset") charset: String,
        @Field("timestamp") timestamp: String,
        @Field("sign_type") signType: String,
        @Field("sign") sign: String,
        @Field("origin") origin: String = "1"
    ): Call<GatewayResponse>
}
