/*
 * Lets the user switch a live session between internal scope (0) and all scope (1). The arguments
 * carry the session id, the user id and the current mode. The radio group sends each new choice to
 * the view model, and the view model's changeMode result is passed on to the hosting activity.
 */
package com.eldero.android.jmeeting.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.base.BaseFragment
import com.eldero.android.jmeeting.databinding.FragmentChangeModeBinding
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.viewmodel.ChangeModeViewModel

class ChangeModeFragment : BaseFragment<FragmentChangeModeBinding, ChangeModeViewModel>() {

    companion object {
        /**
         * Stores the three values as fragment arguments so that initData can read them back with
         * requireArguments.
         */
        fun newInstance(liveId: String, userId: String, liveMode: Int): ChangeModeFragment {
            val args = Bundle()
            args.putString("liveId", liveId)
            args.putString("userId", userId)
            args.putInt("liveMode", liveMode)
            val fragment = ChangeModeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var liveId = ""
    private var userId = ""
    private var liveMode = 1 // 0：内部；1：全部


    override fun initData() {
        liveId = requireArguments().getString("liveId", "")
        liveMode = requireArguments().getInt("liveMode", 1)
        userId = requireArguments().getString("userId", "")
        // The button is checked here, before the change listener below is attached, so setting the
        // initial state sends no change request. A mode other than 0 or 1 leaves both buttons
        // unchecked.
        when(liveMode) {
            0 -> {
                binding.rbInternal.isChecked = true
            }
            1 -> {
                binding.rbAll.isChecked = true
            }
        }

        binding.rgScope.setOnCheckedChangeListener { group, checkedId ->
            val mode = when (checkedId) {
                R.id.rb_all -> {
                    1
                }
                else -> {
                    0
                }
            }
            viewModel.requestChangeMode(liveId, userId, mode)
        }

        viewModel.changeMode.observe(this, Observer {
            // The cast requires the host to be MeetingRoomKitActivity; any other host throws
            // ClassCastException.
            val activity = requireActivity() as MeetingRoomKitActivity
            activity.chaneMode(it)
        })
    }

    override fun initView() {
        binding.topbarLeftIv.setSingleClick {
            closeFragment()
        }
    }

    fun closeFragment() {
        // Removes this fragment through the activity's fragment manager and plays fragment_out as
        // the exit animation only.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(0, R.anim.fragment_out, 0, 0)
        transaction.remove(this).commit()
    }


}
