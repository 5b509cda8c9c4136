/*
 * This is the serializable body of the getImSetting response; a missing field decodes as an empty
 * string.
 */
package com.eldero.android.app.jim.config.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GetIMSettingResponse(
    //对称加密密钥
    val aesKey: String = "",
    //功能属性集合
    val attribute: String = ""
)
