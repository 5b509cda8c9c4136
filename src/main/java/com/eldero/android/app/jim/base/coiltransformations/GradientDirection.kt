/*
 * Selects which edge of the image BlurTransformation's gradient starts from.
 */
package com.eldero.android.app.jim.base.coiltransformations

/**
 * 渐变模糊的方向：从起始边的清晰过渡到结束边的完全模糊
 */
enum class GradientDirection {
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT
}
