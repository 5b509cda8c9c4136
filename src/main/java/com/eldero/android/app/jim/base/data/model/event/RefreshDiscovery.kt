/*
 * Stateless singleton object; every reference points to one shared instance.
 */
package com.eldero.android.app.jim.base.data.model.event

object RefreshDiscovery
