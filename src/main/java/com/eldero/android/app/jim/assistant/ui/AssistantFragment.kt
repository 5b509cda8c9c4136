/*
 * Bottom sheet dialog fragment bound to AssistantFragmentMainBinding with a plain StateHolder;
 * every lifecycle override is empty, so it adds nothing beyond the base class.
 */
package com.eldero.android.app.jim.assistant.ui

import android.os.Bundle

import com.eldero.android.app.jim.assistant.databinding.AssistantFragmentMainBinding
import com.eldero.android.app.router.api.anno.FragmentAnno
import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder

@FragmentAnno("assistant/assistant_main")
class AssistantFragment : BaseBottomSheetDialogFragment<StateHolder, AssistantFragmentMainBinding>() {

    /**
     * savedInstanceState is ignored, and no view state is set up or restored here.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {}

    override fun onReceive() {}

    override fun onTransmit() {}
}
