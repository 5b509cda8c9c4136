/*
 * Models a closed set of five chat functions, each a data class carrying a display name, a
 * drawable resource id and an icon URL. Every field has a default, so a bare call such as Album()
 * yields the built-in name and icon with an empty URL.
 */
package com.eldero.android.app.jim.im.data.model.input

import com.eldero.android.app.jim.im.R

/**
 * Being sealed, a when over ChatFunction can cover Album, Camera, File, VideoCall and PhoneCall
 * exhaustively without an else branch.
 */
sealed class ChatFunction {
    abstract val name: String
    abstract val iconRes: Int
    abstract val iconUrl: String


    /**
     * As data classes, instances with equal fields compare equal, so Album() == Album() holds.
     */
    data class Album(

        override val iconRes: Int = R.drawable.im_ic_chosephoto,
        override val iconUrl: String = "",
        override val name: String = FUNCTION_NAME,

        ) : ChatFunction() {
        /**
         * FUNCTION_NAME is a compile-time constant, so a function's name can be read without an
         * instance; each subclass defines its own.
         */
        companion object {
            const val FUNCTION_NAME = "相册"
        }
    }

    data class Camera(
        override val iconRes: Int = R.drawable.im_ic_takephoto,
        override val iconUrl: String = "",
        override val name: String = FUNCTION_NAME,
    ) : ChatFunction() {
        companion object {
            const val FUNCTION_NAME = "拍摄"
        }
    }

    data class File(
        override val iconRes: Int = R.drawable.im_ic_choosefile,
        override val iconUrl: String = "",
        override val name: String = FUNCTION_NAME,
    ) : ChatFunction() {
        companion object {
            const val FUNCTION_NAME = "文件"
        }
    }

    data class VideoCall(
        override val iconRes: Int = R.drawable.im_ic_videomeet,
        override val iconUrl: String = "",
        override val name: String = FUNCTION_NAME,
    ) : ChatFunction() {
        companion object {
            const val FUNCTION_NAME = "视频会议"
        }
    }

    data class PhoneCall(
        override val iconRes: Int = R.drawable.im_ic_call_phone_fill,
        override val iconUrl: String = "",
        override val name: String = FUNCTION_NAME,
    ) : ChatFunction() {
        companion object {
            const val FUNCTION_NAME = "通话"
        }
    }
}
