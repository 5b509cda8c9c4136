/*
 * Card kinds, each with a display label; SCHEDULE is the only constant.
 */
package com.eldero.android.app.jim.base.data.model.im

enum class JMSCardType(val type: String) {
    SCHEDULE("日程")
    ;
}
