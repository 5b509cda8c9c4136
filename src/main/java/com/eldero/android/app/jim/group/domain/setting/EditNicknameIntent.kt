/*
 * Carries a group nickname save request and, once handled, whether it succeeded.
 */
package com.eldero.android.app.jim.group.domain.setting

sealed class EditNicknameIntent {
    data class SaveNickname(val groupId: String,val groupNickname:String, val success:Boolean = false): EditNicknameIntent()
}
