/*
 * Backs a Weex video element with a JzvdStd player. src and title are stored and re-applied
 * together through setUp whenever either changes, since the player takes both in one call.
 * autoplay starts playback as soon as a source exists, whichever of the two props arrives first.
 */
package com.eldero.android.weex.component

import android.content.Context
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp

/**
 * The page's "video" component, played by JZVD's standard player: src and title set the video,
 * poster its cover, autoplay starts it once set.
 */
class WXJZVideo(instance: WXSDKInstance) : WXComponent<JzvdStd>(instance) {

    private var src: String = ""
    private var title: String = ""
    private var autoPlay = false

    override fun initComponentHostView(context: Context): JzvdStd = JzvdStd(context)

    @WXComponentProp(name = "src")
    fun setSrc(src: String?) {
        this.src = src ?: ""
        setUp()
    }

    @WXComponentProp(name = "title")
    fun setTitle(title: String?) {
        this.title = title ?: ""
        setUp()
    }

    @WXComponentProp(name = "poster")
    fun setPoster(poster: String?) {
        if (!poster.isNullOrEmpty()) {
            // A null or empty poster leaves the current cover image unchanged.
            Glide.with(context).load(poster).into(hostView.posterImageView)
        }
    }

    @WXComponentProp(name = "autoplay")
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // If autoplay arrives before src nothing starts here; setUp starts playback once src is
        // set.
        if (autoPlay && src.isNotEmpty()) hostView.startVideo()
    }

    private fun setUp() {
        // Without a source the player is not set up, so a title that arrives first simply waits
        // for src.
        if (src.isEmpty()) return
        hostView.setUp(src, title, Jzvd.SCREEN_NORMAL)
        if (autoPlay) hostView.startVideo()
    }

    override fun destroy() {
        // Releases players through Jzvd's static call before the component itself is torn down.
        Jzvd.releaseAllVideos()
        super.destroy()
    }
}
