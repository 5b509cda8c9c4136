/*
 * Gives Robolectric a ServiceWorkerController, so code that asks for one in a JVM test gets an
 * object instead of an exception. The shadowed static getInstance always returns one lazily built
 * HostController. That controller stores whatever client it is handed and fails any request for
 * service worker settings.
 */
package com.eldero.android.app.jim

import android.webkit.ServiceWorkerClient
import android.webkit.ServiceWorkerController
import android.webkit.ServiceWorkerWebSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's service worker controller. A device's WebView provider gives one; Robolectric has no
 * WebView provider, so ServiceWorkerController.getInstance() throws there. Cordova's web view
 * client hands it the client that answers a page's service worker requests: this controller keeps
 * that client (no service worker runs in this host's WebView).
 */
@Implements(ServiceWorkerController::class)
class ShadowServiceWorkerController {

    private class HostController : ServiceWorkerController() {
        var client: ServiceWorkerClient? = null

        /**
         * Every caller asking for settings fails at once, because there is no settings object to
         * return.
         */
        override fun getServiceWorkerWebSettings(): ServiceWorkerWebSettings =
            throw UnsupportedOperationException("no service worker settings in this host")

        override fun setServiceWorkerClient(client: ServiceWorkerClient?) {
            this.client = client
        }
    }

    companion object {
        /**
         * This is built on the first getInstance call and then shared by every later call, so a
         * client set earlier can still be read from it.
         */
        private val instance by lazy { HostController() }

        @Implementation
        @JvmStatic
        fun getInstance(): ServiceWorkerController = instance
    }
}
