/*
 * Resolves a location to an address, stores it, then passes it to callback.
 */
package com.eldero.android.app.jim.attendance

import android.location.Location

private suspend fun AttendanceManager.updateCurrentAddress(
    location: Location,
    callback: (String) -> Unit
) {
    currentAddress = getAddressFromLocation(location)
    callback(currentAddress)
}
