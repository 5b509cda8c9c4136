/*
 * Open subclass of BaseViewModel that adds nothing; only the inherited members apply.
 */
package com.eldero.android.jmeeting.base

open class NoViewModel() : BaseViewModel() {

}
