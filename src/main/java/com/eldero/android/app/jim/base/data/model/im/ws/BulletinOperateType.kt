package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 群公告操作类型：
 *  ADD             添加一条群公告
 *  MODIFY          修改一条群公告
 *  REMOVE          删除一条群公告
 */
@Serializable(with = BulletinOperateTypeSerializer::class)
enum class BulletinOperateType(val type: String) {
    /**
     * The wire strings equal the constant names, and BulletinOperateTypeSerializer matches these
     * exact strings when decoding.
     */
    ADD("ADD"),
    MODIFY("MODIFY"),
    REMOVE("REMOVE")
}
