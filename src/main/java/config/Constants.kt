/*
 * A mutable top-level field, shared across the whole process; @JvmField makes Java see it as a
 * plain static field with no getter.
 */
package config

/**
 * 应用级常量。[bool] 是启动时读取的开关（初始化 JS-SDK 与 Weex 前读取一次），默认关闭。
 */
object Constants {

    @JvmField
    var bool: Boolean = false
}
