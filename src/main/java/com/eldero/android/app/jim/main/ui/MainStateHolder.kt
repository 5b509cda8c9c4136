/*
 * Holds the group, IM and person-selector services that MainActivity reaches through viewStates.
 * Each one may be null, so every caller uses safe calls and skips the step when a module is
 * absent.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder

/**
 * 主页的状态：主页用到的各模块服务，在首次使用时查找
 */
class MainStateHolder : StateHolder() {

    val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    val iMService: IMSpi? by lazy { service(IMSpi::class) }

    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }
}
