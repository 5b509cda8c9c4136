/*
 * Three emoji size categories, with no codes or serializer attached.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

enum class EmojiModel {
    BIG, MIDDLE, SMALL
}
