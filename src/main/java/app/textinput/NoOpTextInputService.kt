/*
 * A TextInputService whose startInput always throws NullPointerException when called.
 */
package app.textinput

internal class NoOpTextInputService : TextInputService {
    override suspend fun startInput() {
        throw NullPointerException()
    }
}
