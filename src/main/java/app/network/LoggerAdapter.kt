/*
 * Routes OkHttp logging lines by index: 0 goes to JmsLog under the ServiceCreator tag, and any
 * other value goes to RetrofitManager.logMessage.
 */
package app.network

import com.eldero.android.jmeeting.http.manager.RetrofitManager
import com.eldero.android.jms.push.util.JmsLog
import okhttp3.logging.HttpLoggingInterceptor

internal class LoggerAdapter(private val index: Int) : HttpLoggingInterceptor.Logger {

  override fun log(message: String) = when (index) {
    0 -> JmsLog.dTag("ServiceCreator", message)
    else -> RetrofitManager.logMessage(message)
  }

}
