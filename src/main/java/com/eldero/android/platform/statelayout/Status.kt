package com.eldero.android.platform.statelayout

/**
 * 缺省页状态
 */
enum class Status {
    /** 加载中 */
    LOADING,

    /** 空数据 */
    EMPTY,

    /** 错误 */
    ERROR,

    /** 正文 */
    CONTENT
}
