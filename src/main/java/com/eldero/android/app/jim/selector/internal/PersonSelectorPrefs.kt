/*
 * Keeps the person selector's persisted settings. Its one flag, tempToggleMode, is read and
 * written through SerialLazyDelegate against the MMKV store opened below, and false is given to
 * the delegate as the default.
 */
package com.eldero.android.app.jim.selector.internal

import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.tencent.mmkv.MMKV

/**
 * 选人组件持久化配置。
 *
 * @property tempToggleMode 临时切换模式，默认关闭
 */
@SerializeConfig(
    cryptKey = "person_selector_prefs",
    mmapID = "person_selector_prefs",
)
object PersonSelectorPrefs {

    private const val KV_ID_PERSON_SELECTOR = "person_selector"

    /**
     * This is the single store handed to the delegate, so any property added here with this
     * instance shares the same MMKV file.
     */
    private val personSelectorKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_PERSON_SELECTOR) }

    // 未指定存储名称，由委托按属性名存取
    var tempToggleMode: Boolean by SerialLazyDelegate(
        false,
        Boolean::class.javaObjectType,
        { null },
        personSelectorKv,
    )
}
