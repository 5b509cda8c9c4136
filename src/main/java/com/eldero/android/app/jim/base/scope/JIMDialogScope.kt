/*
 * Shows a loading dialog for a GNetScope tied to a FragmentActivity. start() moves to the UI
 * thread, creates or reuses the dialog and arms a TimerX that shows it after delay milliseconds;
 * previewFinish and finally cancel the timer and dismiss the dialog, and the activity's ON_DESTROY
 * cancels both. timerX and dialog are the state all these paths share, and cancelling the dialog
 * cancels the scope.
 */
package com.eldero.android.app.jim.base.scope

import android.app.Dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.scope.GNetScope
import com.eldero.android.platform.timerx.TimerX

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 自己的全局Dialog请求作用域
 * @param activity     去做绑定的activity的生命周期，跟随销毁
 * @param dialog       默认dialog，实现loading的展示自定义
 * @param cancelable   参考dialog
 *
 */
class JIMDialogScope(
    val activity: FragmentActivity,
    var dialog: Dialog? = null,
    val cancelable: Boolean? = null,
    val delay: Long = 0L,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : GNetScope(dispatcher = dispatcher), DefaultLifecycleObserver {

    companion object {
        /**
         * Stores the dialog from GNetConfig.dialogFactory back into scope.dialog, so later dismiss
         * and cancel calls reach the dialog that was shown; a null cancelable leaves the dialog's
         * own setting.
         */
        private fun runStart(scope: JIMDialogScope) {
            val dialog = (scope.dialog ?: GNetConfig.dialogFactory.onCreate(scope.activity))
                .also { scope.dialog = it }
            scope.cancelable?.let { dialog.setCancelable(it) }
            dialog.setOnCancelListener { scope.cancel() }
            // When the activity is already finishing no timer is armed, so the dialog is assigned
            // but never shown.
            if (scope.activity.isFinishing) {
                return
            }
            // The dialog is shown only in the timer's finish callback, so cancelling timerX first,
            // as the cleanup paths do, keeps it hidden; with delay 300 a request ending within 300
            // ms never shows it.
            scope.timerX =
                TimerX(scope.delay, 1L, TimeUnit.MILLISECONDS)
                    .finish { dialog.show() }.also {
                        it.start()
                    }
        }
    }

    private var timerX: TimerX? = null

    init {
        // This observer is registered at construction, before start(); Dialog.cancel() also fires
        // the on-cancel listener set in runStart, so destroying the activity cancels the scope
        // too.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    timerX?.cancel()
                    timerX = null
                    dialog?.cancel()
                }
            }

        })
    }

    override fun start() {
        activity.runOnUiThread {
            runStart(this)
        }
    }

    /**
     * These empty DefaultLifecycleObserver callbacks do nothing; destruction is handled by the
     * observer added in init.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Cleanup happens only when finish is true and the inherited previewBreakLoading flag is set;
     * dismiss is used rather than cancel, so the on-cancel listener does not run.
     */
    override fun previewFinish(finish: Boolean) {
        super.previewFinish(finish)
        if (finish && previewBreakLoading) {
            timerX?.cancel()
            timerX = null
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Same cleanup as previewFinish, run whatever the outcome; the isShowing check skips
     * dismissing a dialog that was never shown or is already gone.
     */
    override fun finally(e: Throwable?) {
        super.finally(e)
        timerX?.cancel()
        timerX = null
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

}
