package com.eldero.android.platform.architecture.ui.state

import androidx.lifecycle.ViewModel

/**
 * 用于视图保持数据状态
 */
open class StateHolder: ViewModel(){
}
