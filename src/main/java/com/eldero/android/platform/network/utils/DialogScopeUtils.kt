package com.eldero.android.platform.network.utils

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.eldero.android.platform.network.scope.GDialogScope
import com.eldero.android.platform.network.scope.GNetScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** A loading-dialog network scope over [activity], not yet launched. */
fun dialogScope(
    activity: FragmentActivity,
    dialog: Dialog? = null,
    cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): GNetScope = GDialogScope(activity, dialog, cancelable, dispatcher)
