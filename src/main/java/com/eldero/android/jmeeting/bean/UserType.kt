/*
 * Maps the two user kinds to the integer codes used by MemberBean.userType.
 */
package com.eldero.android.jmeeting.bean

enum class UserType(val value: Int) {
    //第三方用户
    EXTERNAL_USER(-1),
    //内部用户
    INTERNAL_USER(0)
}
