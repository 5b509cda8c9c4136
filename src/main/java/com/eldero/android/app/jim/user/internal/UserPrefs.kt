/*
 * In-process user preferences, most of them delegated to the MMKV store with ID user, each with
 * its own default (false, 0, an empty set or an empty string). The site ID is exposed as a
 * MutableLiveData so observers can follow changes. The current user and organization are ordinary
 * fields with no store behind them.
 */
package com.eldero.android.app.jim.user.internal

import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialLazyDelegate
import com.eldero.android.platform.serializer.serialize.delegate.SerializeLiveDataDelegate
import com.tencent.mmkv.MMKV

/**
 * MMKV 磁盘存储。
 */
@SerializeConfig(cryptKey = "user_prefs", mmapID = "user_prefs")
internal object UserPrefs {

    private const val KV_ID_USER = "user"

    /**
     * Every delegate below is built with userKv as an argument, so this lazy store is opened as
     * soon as UserPrefs initializes, and MMKV must be initialized before that.
     */
    private val userKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_USER) }

    var agreedUserAgreementAndPrivacyPolicy: Boolean by SerialLazyDelegate(false, Boolean::class.javaObjectType, { null }, userKv)

    var hasUserLoggedIn: Boolean by SerialLazyDelegate(false, Boolean::class.javaObjectType, { null }, userKv)

    /**
     * 上一次登录或者刷新 accessToken 的时间。
     */
    var lastTimeOfLoginOrRefreshToken: Long by SerialLazyDelegate(0L, Long::class.javaObjectType, { null }, userKv)

    var hashForAllUserRemarkAndIcon: Long by SerialLazyDelegate(0L, Long::class.javaObjectType, { null }, userKv)

    var hashForAllGroupNameAndIcon: Long by SerialLazyDelegate(0L, Long::class.javaObjectType, { null }, userKv)

    /**
     * Uses the raw HashSet class as its type token; the default is a new empty set.
     */
    var specialAttentionUserIds: HashSet<String> by SerialLazyDelegate(HashSet<String>(), HashSet::class.java, { null }, userKv)

    var noDisturbGroupIds: HashSet<String> by SerialLazyDelegate(HashSet<String>(), HashSet::class.java, { null }, userKv)

    var noDisturbUserIds: HashSet<String> by SerialLazyDelegate(HashSet<String>(), HashSet::class.java, { null }, userKv)

    val currentSiteIdObservable: MutableLiveData<String> by SerializeLiveDataDelegate("", String::class.java, { null }, userKv)

    /**
     * Not delegated, so this value lives only in memory and is null again after the process
     * restarts.
     */
    var cacheUserInfo: CurrentUser? = null

    var currentOrganization: Organization? = null

}
