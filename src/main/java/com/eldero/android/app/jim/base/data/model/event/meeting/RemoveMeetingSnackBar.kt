/*
 * Stateless singleton with no fields, so its one instance carries no data.
 */
package com.eldero.android.app.jim.base.data.model.event.meeting

object RemoveMeetingSnackBar
