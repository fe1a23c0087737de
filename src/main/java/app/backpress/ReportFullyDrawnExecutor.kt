/*
 * Defers each submitted runnable to the activity's next frame, keeping only the latest one in
 * pendingAction. While the draw listener is attached, execute forces a redraw and onDraw runs the
 * action; otherwise the action runs on the next animation frame. The listener is detached through
 * run, posted to the decor view, once the activity reports fully drawn or the timeout passes.
 */
package app.backpress

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.ComponentActivity
import java.util.concurrent.Executor

// Runs the pending runnable on the next draw and stops listening for draws once the activity
// reports being fully drawn or the timeout has passed
class ReportFullyDrawnExecutor(val activity: ComponentActivity) : Executor, ViewTreeObserver.OnDrawListener, Runnable {
    @JvmField
    var pendingAction: Runnable? = null

    /**
     * True from addDrawListener until detaching is posted, so the listener is not added twice.
     */
    var reportPosted = false

    // Draws are no longer waited for 10 seconds after creation
    val timeout = SystemClock.uptimeMillis() + 10000

    fun addDrawListener(view: View) {
        if (!reportPosted) {
            reportPosted = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    override fun execute(command: Runnable) {
        pendingAction = command
        val decorView: View = activity.window.decorView
        if (reportPosted) {
            // invalidate is only for the main thread; other threads use postInvalidate.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            // With no listener attached no onDraw will run the action, so it runs on the next
            // animation frame instead.
            decorView.postOnAnimation {
                pendingAction?.run()
                pendingAction = null
            }
        }
    }

    override fun onDraw() {
        val runnable: Runnable? = pendingAction
        if (runnable != null) {
            runnable.run()
            this.pendingAction = null
            if (activity.fullyDrawnReporter.isFullyDrawnReported) {
                reportPosted = false
                // reportPosted is cleared first, so a later execute takes the animation-frame
                // path.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > timeout) {
            reportPosted = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        val decorView: View = activity.window.decorView
        decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
