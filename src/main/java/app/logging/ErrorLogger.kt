package app.logging

import android.util.Log

/** Logs that a step failed where the failure itself is handled by the caller. */
object ErrorLogger {
    @JvmStatic
    fun log() {
        Log.e("ErrorLogger", "a request could not be signed")
    }
}
