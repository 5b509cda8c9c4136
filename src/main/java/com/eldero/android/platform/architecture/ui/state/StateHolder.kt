package com.eldero.android.platform.architecture.ui.state

import androidx.lifecycle.i0_2

/**
 * 用于视图保持数据状态
 */
open class StateHolder: i0_2(){
}
