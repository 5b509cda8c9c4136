/*
 * Holds the current user and the latest WSStateChange for screens that share this ViewModel. New
 * states come in through onWSStateChange and go out through the read-only wsStateChange flow,
 * which starts as Connecting.
 */
package com.eldero.android.app.jim.base.domain

import androidx.lifecycle.ViewModel
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainViewModel : ViewModel() {

    /**
     * A plain mutable field, null until a caller sets it; changes to it are not observable.
     */
    var userInfo: CurrentUser? = null

    private val _wsStateChange = MutableStateFlow<WSStateChange>(WSStateChange.Connecting())
    val wsStateChange: StateFlow<WSStateChange> = _wsStateChange.asStateFlow()

    /**
     * StateFlow skips a value equal to the current one, so posting an equal state twice does not
     * notify collectors again.
     */
    fun onWSStateChange(state: WSStateChange) {
        _wsStateChange.value = state
    }

}
