/*
 * Holds the state of the join-request list screen. Pages of requests enter through submitList.
 * Agree and reject results rewrite one entry's state in place. The reason typed for a reject stays
 * in GroupPrefs until that reject succeeds. The holder also binds the IM service for the screen;
 * bindJIMService and unbindJIMService are meant to be paired with the activity, and unbinding is
 * skipped until onServiceConnected has run.
 */
package com.eldero.android.app.jim.group.ui.apply

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.group.data.model.response.ApplyState
import com.eldero.android.app.jim.group.data.model.response.MyApply
import com.eldero.android.app.jim.group.internal.GroupPrefs
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 入群申请页视图状态：当前页码与申请列表。
 */
class GroupApplyStateHolder : StateHolder() {

    private val imService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * The page the next request asks for; refresh resets it to 1.
     */
    var pageNo: Int = 1

    /**
     * null until the first page arrives.
     */
    private val _applyList = MutableStateFlow<List<MyApply>?>(null)
    val applyList: StateFlow<List<MyApply>?> = _applyList.asStateFlow()

    /**
     * Page 1 replaces the list, later pages are appended; pageNo is still the page of this result.
     */
    fun submitList(list: List<MyApply>) {
        // With pageNo 2 and 10 items shown, a result of 10 gives 20 items. With pageNo 1 the list
        // is just the result. A null list before the first page counts as empty.
        _applyList.value = if (pageNo == 1) list else _applyList.value.orEmpty() + list
    }

    fun onAgreeSuccess(applyIid: String) {
        updateApplyState(applyIid, ApplyState.PASSED)
    }

    /**
     * A sent reason needs no draft any more.
     */
    fun onRejectSuccess(applyIid: String) {
        GroupPrefs.groupApplyRejectReasonDraft.remove(applyIid)
        updateApplyState(applyIid, ApplyState.REJECTED)
    }

    /**
     * Keeps a reason whose request failed, so the reject screen offers it again.
     */
    fun saveDraft(applyIid: String, rejectReason: String) {
        GroupPrefs.groupApplyRejectReasonDraft.put(applyIid, rejectReason)
    }

    private fun updateApplyState(applyIid: String, state: ApplyState) {
        // Entries are matched by iid and only the match is copied, so the StateFlow gets a new
        // list. Before the first page the value stays null and nothing changes.
        _applyList.value = _applyList.value?.map {
            if (it.iid == applyIid) it.copy(applyState = state) else it
        }
    }

    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            // A null binder is not passed on, but the connection is still marked as made.
            binder?.let { imService?.onServiceConnected(it) }
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIMService disconnected", TAG)
            serviceConnected = false
        }
    }

    /**
     * 绑定和断开 JIMService
     */
    fun bindJIMService(context: AppCompatActivity) {
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // Unbinding happens only after a connect callback has set the flag, and a disconnect
        // clears the flag again.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "GroupApplyStateHolder"
    }
}
