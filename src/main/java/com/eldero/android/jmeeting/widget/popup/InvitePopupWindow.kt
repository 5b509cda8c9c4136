/*
 * Shows a dropdown popup under an anchor view offering invite actions, passing the tapped one to a
 * registered listener and then closing. The content view is inflated once in init and reused, so
 * show() toggles item visibility by role, rebinds the click handlers and then displays the popup.
 * The listener may be set at any time before a click.
 */
package com.eldero.android.jmeeting.widget.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

class InvitePopupWindow(context: Context, private val anchor: View) : PopupWindow() {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.invite_popup_window, null, false)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a back press or a touch outside the popup dismiss
        // it.
        isFocusable = true
        isOutsideTouchable = true
    }

    interface OnItemClickListener {
        fun onCallInvite()

        fun onLinkInvite()

        fun onScanInvite()
    }

    /**
     * When null, clicks still pass the time check and dismiss the popup but report nothing.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mListener = listener
    }

    /**
     * Only role 1 passes true to changeVisibility for the link item, scan item and
     * line_scan_invitation view; the call item is never toggled here.
     */
    fun show(role: Int) {
        contentView.findViewById<View>(R.id.line_scan_invitation).changeVisibility(role == 1)
        contentView.findViewById<View>(R.id.tv_link_invitation).changeVisibility(role == 1)
        contentView.findViewById<View>(R.id.tv_scan_invitation).changeVisibility(role == 1)
        val callInvite = contentView.findViewById<TextView>(R.id.tv_call_invitation)
        // Each item ignores repeated clicks within 500 ms (checkable views always pass)
        callInvite.setOnClickListener {
            // The last click time is stored on the reused view itself, so it carries across show()
            // calls. For example, a click at 1000 records 1000; a click at 1400 differs by 400 and
            // is ignored; a click at 1600 differs by 600 and passes, and exactly 500 fails.
            val now = System.currentTimeMillis()
            val lastClickTime = it.getLastClickTime()
            if (now - lastClickTime > 500L || it is Checkable) {
                it.setLastClickTime(now)
                mListener?.onCallInvite()
                dismiss()
            }
        }
        val linkInvite = contentView.findViewById<TextView>(R.id.tv_link_invitation)
        linkInvite.setOnClickListener {
            val now = System.currentTimeMillis()
            val lastClickTime = it.getLastClickTime()
            if (now - lastClickTime > 500L || it is Checkable) {
                it.setLastClickTime(now)
                mListener?.onLinkInvite()
                dismiss()
            }
        }
        val scanInvite = contentView.findViewById<TextView>(R.id.tv_scan_invitation)
        scanInvite.setOnClickListener {
            val now = System.currentTimeMillis()
            val lastClickTime = it.getLastClickTime()
            if (now - lastClickTime > 500L || it is Checkable) {
                it.setLastClickTime(now)
                mListener?.onScanInvite()
                dismiss()
            }
        }
        // Zero offsets place the popup directly below the anchor.
        showAsDropDown(anchor, 0, 0)
    }
}
