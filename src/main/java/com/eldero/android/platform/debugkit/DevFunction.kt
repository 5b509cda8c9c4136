package com.eldero.android.platform.debugkit

/**
 * 调试面板上的一个功能按钮：[name] 为按钮文字，点击时执行 [action]，其返回值（非空时）打印到控制台
 */
class DevFunction(val name: String, val action: (DevFragment) -> String?)
