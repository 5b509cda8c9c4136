/*
 * Bridges a Retrofit callback to a suspended coroutine: a successful response with a body resumes
 * it with the GatewayResponse, while an HTTP error, a missing body or a transport failure resumes
 * it with an exception.
 */
package app.network

import com.eldero.android.jms.network.response.jpaas.GatewayResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ContinuationCallback(private val continuation: Continuation<GatewayResponse>) :
  Callback<GatewayResponse> {

  override fun onResponse(call: Call<GatewayResponse>, response: Response<GatewayResponse>) {
    if (response.isSuccessful) {
      val body = response.body()
      if (body == null) {
        continuation.resumeWithException(RuntimeException("response body is null"))
      } else {
        continuation.resume(body)
      }
    } else {
      // Any non-2xx status resumes with an exception carrying the code, for example 404 gives
      // "response code is 404".
      continuation.resumeWithException(RuntimeException("response code is ${response.code()}"))
    }
  }

  override fun onFailure(call: Call<GatewayResponse>, t: Throwable) {
    continuation.resumeWithException(t)
  }

}
