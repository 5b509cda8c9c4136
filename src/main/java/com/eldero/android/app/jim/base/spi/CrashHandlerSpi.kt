/*
 * Reports caught exceptions and supplies a bottom-sheet dialog fragment for crash testing.
 */
package com.eldero.android.app.jim.base.spi

import com.eldero.android.platform.architecture.ui.fragment.dialog.BaseBottomSheetDialogFragment

interface CrashHandlerSpi {

    fun postCatchedException(e: Throwable)

    fun getTestCrashFragment(): BaseBottomSheetDialogFragment<*, *>

}
