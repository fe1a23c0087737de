/*
 * Drops clicks that come within 400 ms of the last accepted one. lastClickTime is a single field
 * on the singleton, so the window is shared by every view using these helpers.
 */
package com.ixrevan.sns.core.common

import android.os.SystemClock
import android.view.View

object ClickUtils {
    private const val CLICK_DEBOUNCE_TIME = 400L
    private var lastClickTime = 0L

    @JvmStatic
    fun View.setDebouncedClickListener(action: () -> Unit) {
        setOnClickListener {
            performDebouncedClick(action, it)
        }
    }

    @JvmStatic
    fun performDebouncedClick(action: () -> Unit, view: View) {
        invokeWithDebounce(action, view)
    }

    private fun invokeWithDebounce(action: () -> Unit, view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Only accepted clicks move lastClickTime. Example: accepted at 1000 ms, a click at 1300
        // is dropped and one at 1400 runs.
        if (currentTime - lastClickTime >= CLICK_DEBOUNCE_TIME) {
            lastClickTime = currentTime
            action()
        }
    }
}
