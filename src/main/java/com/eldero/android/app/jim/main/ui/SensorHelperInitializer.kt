/*
 * Builds a fresh SensorManagerHelper each time it is invoked; no instance is shared.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.utils.SensorManagerHelper

internal object SensorHelperInitializer : () -> SensorManagerHelper {
    override fun invoke() = SensorManagerHelper()
}
