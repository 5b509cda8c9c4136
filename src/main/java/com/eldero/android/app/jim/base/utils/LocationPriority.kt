package com.eldero.android.app.jim.base.utils

/**
 * 描述：定位策略
 */
enum class LocationPriority {
    /**
     * 速度优先
     */
    PRIORITY_SPEED,

    /**
     * 精度优先
     */
    PRIORITY_ACCURACY,

    /**
     * 平衡精度和速度
     */
    PRIORITY_BALANCED,

    /**
     * 自定义
     */
    PRIORITY_CUSTOM,
}
