/*
 * Stand-in for LiveKit's video view (see io/livekit/android/LiveKit.kt for why LiveKit is stood in):
 * a plain TextureView that a video track can be attached to. No frames are drawn.
 */
package io.livekit.android.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import org.webrtc.VideoSink

class TextureViewRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), VideoSink {

    var initialized: Boolean = false
        private set

    var mirror: Boolean = false
        private set

    /**
     * Takes no EGL context and only sets a flag, unlike LiveKit's init(eglContext,
     * rendererEvents), which starts the renderer.
     */
    fun init() {
        initialized = true
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    fun setEnableHardwareScaler(enabled: Boolean) {}

    fun release() {
        initialized = false
    }
}
