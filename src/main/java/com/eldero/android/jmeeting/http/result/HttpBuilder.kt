/*
 * Holds one success callback and one error callback, each a no-op by default.
 */
package com.eldero.android.jmeeting.http.result

class HttpBuilder<T : Any> {

    var onSuccess:(data:T)->Unit = {}
    var onError:(e:Throwable)-> Unit = {}

}
