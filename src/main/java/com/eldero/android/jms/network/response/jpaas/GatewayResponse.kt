package com.eldero.android.jms.network.response.jpaas

import androidx.annotation.Keep

/**
 * JPaas 网关接口响应体
 */
@Keep
data class GatewayResponse (
    /**
     * 0、1	请示成功标识
     * code	Integer	响应码
     * msg	String	响应数据
     * data	String	响应额外数据，可扩展返回给接口请求方的信息。
     */
    val success: Boolean,
    val code: Int?,
    val msg: String?,
    val data: String?
) {
    companion object {
        /**
         * Compared against code, which is nullable, so a null code never equals this value.
         */
        const val SUCCESS_CODE = 200
    }
}
