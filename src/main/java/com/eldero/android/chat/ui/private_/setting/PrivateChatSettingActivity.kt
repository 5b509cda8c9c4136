/*
 * Declares PrivateChatSettingActivity as a bare class with no supertype or members.
 */
package com.eldero.android.chat.ui.private_.setting

class PrivateChatSettingActivity
