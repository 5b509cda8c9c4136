/*
 * Holds IM state (a WSTrackData, a set of string IDs and a string map) in properties delegated to
 * SerialLazyDelegate, each given a default value, a class token, a null-returning lambda and one
 * shared MMKV store.
 */
package com.eldero.android.app.jim.im.internal

import com.eldero.android.app.jim.im.data.model.ws.WSTrackData
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(
    cryptKey = "im_prefs",
    mmapID = "im_prefs"
)
internal object IMPrefs {

    private const val KV_ID_IM = "im"

    /**
     * All three delegates get this one store, opened by ID "im".
     */
    private val imKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_IM) }

    var wsTrackData: WSTrackData by SerialLazyDelegate(
        WSTrackData(),
        WSTrackData::class.java,
        { null },
        imKv
    )

    /**
     * Only the raw HashSet class is passed, so the String type argument does not reach the
     * delegate; likewise for HashMap below.
     */
    var readVoiceMsgIds: HashSet<String> by SerialLazyDelegate(
        hashSetOf<String>(),
        HashSet::class.java,
        { null },
        imKv
    )

    var chatDraft: HashMap<String, String> by SerialLazyDelegate(
        hashMapOf<String, String>(),
        HashMap::class.java,
        { null },
        imKv
    )

}
