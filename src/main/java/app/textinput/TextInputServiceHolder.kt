/*
 * Wraps a platform TextInputService, exposes it unchanged as service, and keeps an atomic session
 * lifecycle reference that starts as null.
 */
package app.textinput

import java.util.concurrent.atomic.AtomicReference

internal class TextInputServiceHolder(
    private val platformTextInputService: TextInputService,
) {
    private val activeSession = AtomicReference<TextInputSessionLifecycle?>(null)

    val service: TextInputService = platformTextInputService
}
