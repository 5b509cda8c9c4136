/*
 * Declares callbacks that ask a listener to reload meeting or call history.
 */
package com.eldero.android.jmeeting.listener

interface RefreshHistoryListener {

    /**
     * 刷新会议记录
     */
    fun refreshMeeting()

    /**
     * 刷新电话记录
     */
    fun refreshCall()
}
