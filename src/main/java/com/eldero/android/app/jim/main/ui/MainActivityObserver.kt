/*
 * Adapts a plain function into a LiveData Observer, passing every changed value straight through.
 */
package com.eldero.android.app.jim.main.ui

import androidx.lifecycle.Observer

internal class MainActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        function(any)
    }
}
