/*
 * Lets the app replace the loading dialog. DEFAULT builds a platform ProgressDialog that shows the
 * library's loading message.
 */
package com.eldero.android.platform.network.interfaces

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.eldero.android.platform.network.R

/**
 * Creates the loading dialog shown by the dialog scopes.
 */
fun interface GNetDialogFactory {

    fun onCreate(activity: FragmentActivity): Dialog

    companion object DEFAULT : GNetDialogFactory {
        /**
         * ProgressDialog is deprecated on Android, hence the suppression.
         */
        @Suppress("DEPRECATION")
        override fun onCreate(activity: FragmentActivity): Dialog {
            return ProgressDialog(activity).apply {
                setMessage(activity.getString(R.string.g_net_dialog_msg))
            }
        }
    }
}
