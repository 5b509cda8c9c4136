/*
 * Wraps a call outcome as a Success carrying data or an Error carrying its throwable. onSuccess
 * and onError run their block only for the matching case.
 */
package com.eldero.android.jmeeting.http.result

sealed class HttpResult<out T : Any> {

    data class Success<out T : Any>(val data: T) : HttpResult<T>()

    data class Error(val throwable: Throwable) : HttpResult<Nothing>()

    inline fun onError(block: (t:Throwable) -> Unit){
        if(this is Error){
            block(throwable)
        }
    }

    /**
     * Returns this so that onError can be chained after it.
     */
    inline fun onSuccess(block: (t:T) -> Unit): HttpResult<T>{
        if(this is Success){
            block(data)
        }
        return this
    }
}
