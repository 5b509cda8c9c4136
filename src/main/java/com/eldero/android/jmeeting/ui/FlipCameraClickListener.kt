/*
 * Handles taps on the switch-camera button: after the debounce, it flips the camera and sets the
 * mirror state of the local tile and, when the selected member position is 0, of the first speaker
 * tile; it then toggles the button's selected state.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

/**
 * 切换摄像头按钮点击监听
 *
 */
internal class FlipCameraClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            this@FlipCameraClickListener.activity.viewModel.flipCamera()
            if (this@FlipCameraClickListener.activity.localParticipantItem != null) {
                // Both mirror calls read the selected state before the toggle at the end; if it is
                // false, they get false, and then the button becomes selected.
                this@FlipCameraClickListener.activity.localParticipantItem!!.setMirror(this@FlipCameraClickListener.activity.binding.ivSwitchCamera.isSelected)
            }
            // A first speaker item that is not a ParticipantItem is skipped by the as? cast.
            if (this@FlipCameraClickListener.activity.selectedMemberPoi == 0) {
                (this@FlipCameraClickListener.activity.speakerAdapter.getItem(0) as? ParticipantItem)?.setMirror(
                        this@FlipCameraClickListener.activity.binding.ivSwitchCamera.isSelected
                )
            }
            this@FlipCameraClickListener.activity.binding.ivSwitchCamera.isSelected =
                    !this@FlipCameraClickListener.activity.binding.ivSwitchCamera.isSelected
        }
    }
}
