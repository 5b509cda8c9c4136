/*
 * Shows a dialog in start and dismisses it once loading ends, either early after a successful
 * preview or in finally. All dialog work is posted to the UI thread, because start runs on the
 * scope's dispatcher and finally on whichever thread completes the job.
 */
package com.eldero.android.platform.network.scope

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.eldero.android.platform.network.GNetConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A network scope that shows a loading dialog while its block runs. The dialog is [dialog], or
 * one made by GNetConfig.dialogFactory; cancelling the dialog cancels the scope, and the scope is
 * cancelled when [activity] is destroyed.
 */
open class GDialogScope(
    val activity: FragmentActivity,
    var dialog: Dialog? = null,
    val cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : GNetScope(activity, Lifecycle.Event.ON_DESTROY, dispatcher) {

    override fun start() {
        activity.runOnUiThread {
            // A created dialog is stored, so dismissDialog later closes the same one.
            val shown = dialog ?: GNetConfig.dialogFactory.onCreate(activity).also { dialog = it }
            cancelable?.let { shown.setCancelable(it) }
            shown.setOnCancelListener { cancel() }
            // Showing over a finishing or destroyed activity would fail, so in that case the
            // dialog is only prepared.
            if (!activity.isFinishing && !activity.isDestroyed) shown.show()
        }
    }

    override fun previewFinish(succeed: Boolean) {
        super.previewFinish(succeed)
        if (succeed && previewBreakLoading) dismissDialog()
    }

    override fun finally(e: Throwable?) {
        super.finally(e)
        dismissDialog()
    }

    private fun dismissDialog() {
        activity.runOnUiThread {
            // Nothing to do if the work posted by start has not created the dialog yet.
            val shown = dialog ?: return@runOnUiThread
            if (shown.isShowing && !activity.isDestroyed) shown.dismiss()
        }
    }
}
