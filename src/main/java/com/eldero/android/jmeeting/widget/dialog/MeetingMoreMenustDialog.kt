/*
 * Shows a "more" bottom-sheet menu with a recording toggle and a settings entry. The Builder holds
 * the recording flag and an OnMenuClickListener. create() reads them once to set the record item's
 * selected state and label, then wires both items to call the listener and dismiss the dialog.
 * Setters called after create() have no effect on that dialog.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.content.Context
import android.widget.TextView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.databinding.DialogMeetingMoreMenusBinding
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 *
 * 更多
 * */
class MeetingMoreMenustDialog private constructor(
    context: Context,
    themeResId: Int = R.style.BottomSheet,
) :
    MeetingBaseBottomSheetDialog(context, themeResId) {

    class Builder(private val mContext: Context) {
        private var mIsRecording: Boolean = false
        private var mListener: OnMenuClickListener? =
            null

        fun create(): MeetingMoreMenustDialog {
            val dialog =
                MeetingMoreMenustDialog(
                    mContext
                )
            val binding =
                DialogMeetingMoreMenusBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)

            // When recording, the item is selected and labelled "end recording". Otherwise it
            // reads "cloud recording".
            binding.tvRecord.isSelected = mIsRecording
            binding.tvRecord.text = if (mIsRecording) "结束录制" else "云录制"
            binding.tvRecord.setSingleClick {
                // The clicked TextView is passed on. The listener runs before dismiss, and with no
                // listener the click only dismisses.
                mListener?.onRecord(it)
                dialog.dismiss()
            }
            binding.tvSeeting.setSingleClick {
                mListener?.onSeeting()
                dialog.dismiss()
            }
            return dialog
        }

        fun setListener(listener: OnMenuClickListener?) = apply {
            mListener = listener
        }
        fun setRecording(isRecording: Boolean) = apply {
            mIsRecording = isRecording
        }

        /**
         * Each callback runs once per click, after which the menu closes.
         */
        interface OnMenuClickListener {
            fun onRecord(view: TextView)
            fun onSeeting()
        }
    }
}
