/*
 * Decodes a sample nested JSON array of units into Hierarchy objects and prints each one, as a
 * standalone check of the decoder settings.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

fun main() {
    // One outer array holds one inner array of three units, each the parent of the next; the last
    // two omit siteId and siteName, which therefore take their defaults.
    val orgListText = """
        [
            [
                {
                    "id": "fcd04e26e900e94b9ed6dd604fed2b64",
                    "includeSub": 1,
                    "name": "示例科技集团",
                    "parentId": "0",
                    "showState": 0,
                    "siteId": "cd593d6dd7f041408cd427ff3768ccf6",
                    "siteName": "示例科技"
                },
                {
                    "id": "K8ro9Pj8K7oHLCER3gTzv",
                    "includeSub": 1,
                    "name": "移动研发团队",
                    "parentId": "fcd04e26e900e94b9ed6dd604fed2b64",
                    "showState": 0
                },
                {
                    "id": "yF9LC9NvKuLNaQUTpVuLo",
                    "includeSub": 1,
                    "name": "移动研发三部",
                    "parentId": "K8ro9Pj8K7oHLCER3gTzv",
                    "showState": 0
                }
            ]
        ]
    """.trimIndent()

    // ignoreUnknownKeys skips keys that Hierarchy lacks; coerceInputValues replaces nulls or
    // invalid values with field defaults; isLenient accepts loosely formatted JSON such as
    // unquoted strings.
    val jsonDecoder = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        isLenient = true
    }

    // The input is a list of lists; flatten it into one list of units
    val orgList: List<Hierarchy> =
        jsonDecoder.decodeFromString(ListSerializer(ListSerializer(Hierarchy.serializer())), orgListText).flatten()
    orgList.forEach {
        println(it)
    }
}
