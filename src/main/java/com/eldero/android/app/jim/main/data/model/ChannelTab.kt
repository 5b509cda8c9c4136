/*
 * Sealed set of five bottom-tab descriptors, each a data class whose defaults supply a display
 * name, a drawable, and either a Lottie animation or a plain alternate drawable. The icon slot a
 * tab lacks holds -1.
 */
package com.eldero.android.app.jim.main.data.model

import androidx.annotation.Keep

import com.eldero.android.app.jim.main.R

@Keep
sealed class ChannelTab {

    /**
     * Display label; each subclass defaults it to its own companion CHANNEL_NAME constant.
     */
    abstract val channelName: String

    abstract val channelIcon: Int

    /**
     * Drawable used in place of an animation; it is -1 for every tab except Discovery.
     */
    abstract val channelNonLottieIcon: Int

    /**
     * Raw Lottie animation resource; it is -1 only for Discovery.
     */
    abstract val channelLottieIcon: Int

    @Keep
    data class Message(
        override val channelName: String = CHANNEL_NAME,
        override val channelIcon: Int = R.drawable.main_tab_ic_message,
        override val channelNonLottieIcon: Int = -1,
        override val channelLottieIcon: Int = R.raw.main_tab_animation_message
    ) : ChannelTab() {

        companion object {

            const val CHANNEL_NAME = "消息"
        }
    }

    @Keep
    data class Contact(
        override val channelName: String = CHANNEL_NAME,
        override val channelIcon: Int = R.drawable.main_tab_ic_contact,
        override val channelNonLottieIcon: Int = -1,
        override val channelLottieIcon: Int = R.raw.main_tab_animation_contact
    ) : ChannelTab() {

        companion object {

            const val CHANNEL_NAME = "通讯录"
        }
    }

    @Keep
    data class Workbench(
        override val channelName: String = CHANNEL_NAME,
        override val channelIcon: Int = R.drawable.main_tab_ic_work_bench,
        override val channelNonLottieIcon: Int = -1,
        override val channelLottieIcon: Int = R.raw.main_tab_animation_work_bench
    ) : ChannelTab() {

        companion object {

            const val CHANNEL_NAME = "工作台"
        }
    }

    /**
     * Discovery reverses the pattern of the other tabs, supplying a reverse drawable instead of a
     * Lottie animation.
     */
    @Keep
    data class Discovery(
        override val channelName: String = CHANNEL_NAME,
        override val channelIcon: Int = R.drawable.main_tab_ic_discovery,
        override val channelNonLottieIcon: Int = R.drawable.main_tab_ic_discovery_reverse,
        override val channelLottieIcon: Int = -1
    ) : ChannelTab() {

        companion object {

            const val CHANNEL_NAME = "发现"
        }
    }

    @Keep
    data class Mine(
        override val channelName: String = CHANNEL_NAME,
        override val channelIcon: Int = R.drawable.main_tab_ic_mine,
        override val channelNonLottieIcon: Int = -1,
        override val channelLottieIcon: Int = R.raw.main_tab_animation_mine
    ) : ChannelTab() {

        companion object {

            const val CHANNEL_NAME = "我的"
        }
    }
}
