/*
 * Holds process-wide attendance settings: a fixed public key constant and the Application that
 * initialize stores.
 */
package com.eldero.android.app.jim.attendance

import android.annotation.SuppressLint
import android.app.Application

/**
 * 考勤配置
 */
@SuppressLint("StaticFieldLeak")
object AttendanceConfig {

    /** 公钥 */
    const val ATTENDANCE_PUBLIC_KEY = "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"

    /**
     * AttendanceAgent.instance uses this as its default argument, so initialize must run first, or
     * reading it throws.
     */
    internal lateinit var application: Application

    @JvmStatic
    fun initialize(application: Application) {
        this.application = application
    }
}
