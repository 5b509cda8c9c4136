/*
 * Links to an enclosing ContextElement and answers queries by delegation: onLocalsUpdated stores
 * whatever scope.read(null) returns as next, contains and containsAny forward to next and yield
 * false when it is null, then merges with a chain through UrlBuilder.combine, and fold applies its
 * operation to this element alone.
 */
package app.context

import input.InputEvent
import local.LocalConsumer
import local.LocalKey
import local.LocalProvider
import local.LocalReadScope
import support.UrlBuilder
import ui.ElementChain

class ContextElement<T> : LocalConsumer, LocalProvider {

    var next: ContextElement<T>? = null

    override val key: LocalKey<ContextElement<T>>? = null

    override val value: Any
        get() = this

    override fun onLocalsUpdated(scope: LocalReadScope) {
        next = scope.read(null) as ContextElement<T>?
    }

    // Events are handed on to the enclosing element, if there is one.
    fun contains(element: InputEvent): Boolean {
        return next?.contains(element) ?: false
    }

    fun containsAny(element: InputEvent): Boolean {
        return next?.containsAny(element) ?: false
    }

    override fun then(context: ElementChain): ElementChain {
        return UrlBuilder.combine(this, context)
    }

    override fun <R> fold(o: R, operation: Function2<R, ContextElement<T>, R>): R {
        return operation(o, this)
    }
}
