package com.eldero.android.app.jim.selector.ui.group

/**
 * 群成员列表的加载状态
 */
sealed class SelectFromGroupState {
    /** 尚未查询 */
    object Init : SelectFromGroupState()

    /** 查询中 */
    object Loading : SelectFromGroupState()

    /** 查询完成 */
    object Complete : SelectFromGroupState()

    /** 查询失败 */
    object Error : SelectFromGroupState()
}
