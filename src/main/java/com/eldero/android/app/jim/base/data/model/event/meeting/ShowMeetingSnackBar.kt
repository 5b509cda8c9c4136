/*
 * Immutable wrapper around a single LiveInfoBean, compared by value.
 */
package com.eldero.android.app.jim.base.data.model.event.meeting

import com.eldero.android.jmeeting.bean.LiveInfoBean

data class ShowMeetingSnackBar(
    val bean: LiveInfoBean
)
