/*
 * Holds the shared state of a two-tab group screen: three lazily resolved service handles, the tab
 * titles and the two tab fragments, each built on first access and then reused by this holder.
 */
package com.eldero.android.app.jim.group.ui.checkout

import androidx.viewbinding.ViewBinding
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.group.ui.checkout.fragment.GroupCreatedFragment
import com.eldero.android.app.jim.group.ui.checkout.fragment.GroupJoinedFragment
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder

class MyGroupStateHolder : StateHolder() {

    val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }

    val iMService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * Titles pair with fragments by index, so both lists must keep the same order and length.
     */
    val tabTitles by lazy { listOf("我创建的", "我加入的") }

    val fragments: List<BaseJIMFragment<out StateHolder, out ViewBinding>> by lazy {
        listOf(GroupCreatedFragment.newInstance(), GroupJoinedFragment.newInstance())
    }
}
