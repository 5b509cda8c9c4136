/*
 * Opens a viewer when an image or video search result is tapped. Videos go straight to the video
 * browser with the URL, sender and conversation keys from the fragment's activity state. Images
 * are put in a one-item bundle with one chat record for the sender, then opened in the photo
 * viewer with a fade-in transition.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.luck.picture.lib.config.PictureSelectionConfig

/**
 * 图库点击事件
 */
internal class ChatSearchAllFragmentImageClickHandler(
    private val model: SearchImageAndVideoResult,
    private val fragment: ChatSearchAllFragment
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (model.isVideo) {
            ARouter.getInstance().build("/photobrowse/VideoBrowseActivity")
                .withString("videoUrl", model.url)
                .withString("name", model.sendName)
                .withString("icon", model.avatar)
                .withParcelable("chatType", fragment.activityViewStates.chatType)
                .withString("otherSideUserId", fragment.activityViewStates.otherSideUserId)
                .withString("groupId", fragment.activityViewStates.groupId)
                .withLong("createTime", model.createTime)
                .withString("msgId", model.msgId)
                .navigation()
        } else {
            // GIFs keep their URL, and so does any other non-jpg URL. For a URL ending in .jpg,
            // replace changes every ".jpg" it contains, so a/b.jpg becomes a/bpreview.jpg.
            val url = if (model.url.endsWith(".gif")) {
                model.url
            } else {
                // jpg 使用预览图地址
                if (model.url.endsWith(".jpg")) {
                    model.url.replace(".jpg", "preview.jpg")
                } else {
                    model.url
                }
            }
            // The viewer gets a list holding one image and position 0, so the list and the index
            // have to stay in step.
            val bundleTemp = Bundle()
            bundleTemp.putStringArrayList(
                "PIC_IMGS", arrayListOf(url)
            )
            bundleTemp.putInt("CUR_POSITION", 0)

            // 查看大图所需的详细信息
            bundleTemp.putInt("chatType", fragment.activityViewStates.chatType.code)
            bundleTemp.putString("from", "SearchPage")
            // One record gives the viewer the sender's avatar and name. Its speaker is always
            // MYSELF, whoever actually sent the image.
            val entities = arrayListOf(
                ChatRecordPartial(
                    avatar = model.avatar,
                    speaker = Speaker.MYSELF,
                    extras = NormalMsgExtra(
                        sendName = model.sendName
                    )
                )
            )
            bundleTemp.putParcelableArrayList("CONVER_ENTITY", entities)

            ARouter
                .getInstance()
                .build("/chat/PhotoViewActivity")
                .withBundle("picBundle", bundleTemp)
                .withString("otherSideUserId", fragment.activityViewStates.otherSideUserId)
                .withString("groupId", fragment.activityViewStates.groupId)
                .withLong("createTime", model.createTime)
                .withString("msgId", model.msgId)
                .navigation()
            // This runs after navigation() so the transition applies to the activity just started.
            // requireActivity throws if the fragment is detached.
            fragment.requireActivity().overridePendingTransition(
                PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation,
                com.eldero.android.app.jim.im.R.anim.im_picture_anim_fade_in
            )
        }
    }
}
