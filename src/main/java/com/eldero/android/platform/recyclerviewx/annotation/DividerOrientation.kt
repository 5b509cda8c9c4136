package com.eldero.android.platform.recyclerviewx.annotation

/**
 * 分割线方向
 */
enum class DividerOrientation {
    /** 横向的分割线，画在上下相邻的条目之间 */
    HORIZONTAL,

    /** 纵向的分割线，画在左右相邻的条目之间 */
    VERTICAL,

    /** 网格，横纵都画 */
    GRID
}
