/*
 * Enumerates the two settings that a notification switch row can carry as its action.
 */
package com.eldero.android.app.jim.config.data.model.setting

enum class NotifySettingSwitchAction {

    NEW_MESSAGE_NOTIFICATION,
    SHOW_MESSAGE_DETAIL,

}
