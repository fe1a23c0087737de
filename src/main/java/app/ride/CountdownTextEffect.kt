/*
 * Disposable effect body that shows the time left on a request: it takes the time elapsed since
 * sending away from the limit, writes the formatted whole seconds into the dialog state, then
 * starts a countdown timer that disposal cancels.
 */
package app.ride

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.ride.ui.formatCountdown

class CountdownTextEffect(
    private val timeLimit: Long,
    private val requestSentAtMs: Long,
    private val dialog: MutableState<String>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(
        disposableEffectScope: DisposableEffectScope
    ): DisposableEffectResult {
        val totalMs = timeLimit * 1000L
        // requestSentAtMs must come from elapsedRealtime; a 60 s limit with 15000 ms elapsed
        // leaves 45000 ms, shown as 45.
        val initialRemainingMs = totalMs - (SystemClock.elapsedRealtime() - requestSentAtMs)
        dialog.value = formatCountdown((initialRemainingMs / 1000).toInt())

        val timer: CountDownTimer = ReserveCountDownTimer(dialog, initialRemainingMs).start()
        return disposableEffectScope.onDispose { timer.cancel() }
    }
}
