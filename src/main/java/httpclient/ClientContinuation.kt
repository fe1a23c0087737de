package httpclient

import android.os.SystemClock
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.SetUtcCalibrationFn
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import okhttp3.Request
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The part of HeaderInterceptor (kind 1) that follows the server's clock: it sends the request
 * and, when the response's Date is a minute or more away from the device's clock, stores the
 * server's time with the elapsed-since-boot moment (SessionPrefs.calibratedNow then uses it, so
 * that signed requests carry a time the server takes).
 */
class ClientContinuation(
    private val config: ClientConfig,
    private val builder: Request.Builder,
    @Suppress("UNUSED_PARAMETER") request: Request,
    private val chain: Interceptor.Chain,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    private val block: suspend CoroutineScope.() -> Any? = {
        val response = chain.proceed(builder.build())
        val serverTime = response.headers.getDate("Date")
        if (serverTime != null && Math.abs(serverTime.time - System.currentTimeMillis()) >= 60_000) {
            @Suppress("UNCHECKED_CAST")
            val calibration = SetUtcCalibrationFn(serverTime.time / 1000, SystemClock.elapsedRealtime(), null)
                as suspend (MutablePreferences) -> Unit
            config.preferences.dataStore.edit(calibration)
        }
        response
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, continuation)
}
