/*
 * Shows a bottom-sheet dialog that lists meeting members so the departing host can pick one as the
 * new host. The Builder stores the member list and a callback. create() then inflates the layout,
 * attaches a vertical RecyclerView backed by MeetingDesignateHostAdapter and wires the leave
 * button. The chosen id is read from the adapter when the button is clicked, and the setters take
 * effect only if called before create().
 */
package com.eldero.android.jmeeting.widget.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.adapter.MeetingDesignateHostAdapter
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.databinding.DialogMeetingDesignateHostBinding
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.toast

/**
 *
 * 房主离开指定新主持人
 * */
class MeetingDesignateHostDialog private constructor(
    context: Context,
    themeResId: Int = R.style.BottomSheet,
) :
    MeetingBaseBottomSheetDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val layoutParams = window.attributes
            // Fixes the sheet height at 390 dp converted to pixels instead of letting it size to
            // its content.
            layoutParams.height = 390.dp2px
            window.attributes = layoutParams
        }
    }

    class Builder(private val mContext: Context) {
        /**
         * Defaults to an empty list, so calling create() without setMemberList shows no members.
         */
        private var memberList: MutableList<MemberBean> = mutableListOf()
        private var mListener: ((String) -> Unit)? = null

        fun create(): MeetingDesignateHostDialog {
            val dialog = MeetingDesignateHostDialog(mContext)
            val binding = DialogMeetingDesignateHostBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // The adapter gets the list held at this moment, so a later setMemberList call does
            // not reach a dialog that was already created.
            val designateHostAdapter = MeetingDesignateHostAdapter(memberList)
            val hostsShip = binding.rvMembersList
            hostsShip.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            hostsShip?.adapter = designateHostAdapter

            binding.tvLeave.setSingleClick {
                // An empty id means no member is chosen yet, so a toast replaces the callback.
                // Neither branch dismisses the dialog.
                if (designateHostAdapter.designatedUserId.isEmpty()) {
                    toast("请指定一名新主持人")
                } else {
                    // With no listener set, a click after choosing a member does nothing.
                    mListener?.invoke(designateHostAdapter.designatedUserId)
                }
            }
            return dialog
        }

        fun setMemberList(list: MutableList<MemberBean>) = apply {
            memberList = list
        }

        fun setListener(listener: ((String) -> Unit)?) = apply {
            mListener = listener
        }
    }
}
