/*
 * Holds the forbidden-speak screen's only state, a DingSpi service looked up on first access,
 * which callers must allow to be null.
 */
package com.eldero.android.app.jim.group.ui.forbiddenspeak

import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder

class GroupForbiddenSpeakStateHolder : StateHolder() {
    val dingService: DingSpi? by lazy {
        service(DingSpi::class)
    }
}
