package com.eldero.android.sdk.analytics.utils

// 定位策略
enum class LocationPriority {
    PRIORITY_SPEED, // 速度优先
    PRIORITY_ACCURACY, // 精准优先
    PRIORITY_BALANCED, // 速度与准度兼顾
    PRIORITY_CUSTOM, // 自定义策略  通过setCriteria自定义
}
