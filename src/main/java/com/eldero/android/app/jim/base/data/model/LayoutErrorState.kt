/*
 * Defines three singleton layout error states. Because the class is sealed, a when over it can
 * cover all cases without else.
 */
package com.eldero.android.app.jim.base.data.model

/**
 * 布局异常统一状态
 */
sealed class LayoutErrorState {

    object NetworkError : LayoutErrorState()

    object ServerError : LayoutErrorState()

    object PageLost : LayoutErrorState()
}
