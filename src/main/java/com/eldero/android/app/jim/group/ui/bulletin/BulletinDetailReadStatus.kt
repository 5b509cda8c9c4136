/*
 * Maps a bulletin read state to an integer code and back; fromValue returns READ for any unmatched
 * code, such as 5.
 */
package com.eldero.android.app.jim.group.ui.bulletin

enum class BulletinDetailReadStatus(private val value: Int) {

    READ(0),
    UNREAD(1);

    fun getValue(): Int {
        return value
    }

    companion object{
        fun fromValue(value: Int): BulletinDetailReadStatus {
            return BulletinDetailReadStatus.values().find {
                it.value == value
            } ?: READ
        }
    }
}
