package com.eldero.android.app.router.bean

import com.eldero.android.app.router.support.CustomerIntentCall
import kotlin.reflect.KClass

/**
 * One route: matched by its full url path ("scheme://host/path") or, when regex is not empty, by
 * that regular expression. The target is an Activity class or, for a target without a class, an
 * Intent built by customIntentCall.
 */
class RouterBean(
    val regex: String,
    val path: String,
    val desc: String,
    val interceptorList: List<PageInterceptorBean>,
    val targetClass: KClass<*>? = null,
    val customIntentCall: CustomerIntentCall? = null,
)
