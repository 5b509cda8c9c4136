package com.eldero.android.app.jim.user.domain

/**
 * description: 修改备注名称的Intent定义
 */
sealed class EditRemarkIntent {

    /**
     * 修改备注
     *
     * @param userId String 用户id
     * @param remark String 备注名称
     * @param result Boolean 是否修改备注成功的结果，默认false。
     */
    data class RequestModifyRemark(
        val userId: String,
        val remark: String,
        val result: Boolean = false
    ) : EditRemarkIntent()
}
