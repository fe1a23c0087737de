package app.util

import android.os.CountDownTimer

/**
 * Runs one countdown at a time (the wait before an SMS code may be asked for again): a new one
 * cancels the one running.
 */
class ResendTimer {
    private var running: CountDownTimer? = null

    /** Cancels the running countdown and starts [timer]. */
    fun restart(timer: CountDownTimer) {
        running?.cancel()
        running = timer
        timer.start()
    }

    /** Stops the running countdown, if any. */
    fun cancel() {
        running?.cancel()
        running = null
    }
}
