package com.eldero.android.app.router.impl

import com.eldero.android.app.router.bean.RouterBean

/**
 * 用于保存 Router 注解后的路由表
 */
data class ModuleRouterBean(
    val moduleName: String,
	val routerMap: List<RouterBean>
)
