/*
 * Runs one job on whatever thread executes it, reading that job's inputs from the five untyped
 * slots. Each slot's meaning and cast type change with kind, so callers must fill the slots in the
 * order each branch casts them; a wrong type fails with a ClassCastException inside run. The fetch
 * branch hands its answer back through a shared holder and wakes a waiter through a lock and
 * condition. The view-hierarchy branch hands its answer back through an AtomicReference and a
 * CountDownLatch.
 */
package auth.facebook

import A.h_2
import Z0.b_2
import f3.A_2
import f3.L_2
import f3.M_2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.ViewHierarchyEventProcessor
import io.sentry.internal.viewhierarchy.ViewHierarchyExporter
import io.sentry.protocol.ViewHierarchy
import io.sentry.protocol.ViewHierarchyNode
import android.app.Activity
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.View
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runs one of several background jobs selected by [kind]: 0 fetches a public key,
 * 1 releases an audio track, 2 updates the Intercom overlay, any other value
 * captures the view hierarchy for Sentry.
 */
class BackgroundTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Builds the overlay job with kind 2 and swaps key and items, so items lands in second and key
     * in third, matching the casts in the kind 2 branch.
     */
    constructor(
        presenter: OverlayPresenter,
        key: String,
        items: List<*>,
        visibility: Intercom.Visibility,
        activity: Activity,
    ) : this(presenter, items, key, visibility, activity, 2)

    override fun run() {
        when (kind) {
            0 -> {
                val result = second as Ref.ObjectRef<String?>
                val keyId = third as String
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                val connection = (first as URL).openConnection() as HttpURLConnection
                try {
                    val response = connection.inputStream.bufferedReader().readText()
                    connection.inputStream.close()
                    // Stores the value found under keyId in the JSON response; if reading or
                    // parsing throws, result keeps whatever it held before.
                    result.element = JSONObject(response).optString(keyId)
                } catch (e: Exception) {
                    Log.d(FacebookUtils::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // The finally disconnects and signals even after a failure, so the waiting
                    // thread is woken either way; signal needs the lock held, so it is taken
                    // before and released after.
                    connection.disconnect()
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }

            1 -> {
                val audioTrack = first as AudioTrack
                val listener = second as b_2?
                val handler = third as Handler
                val config = fourth as M_2
                val releasedCondition = fifth as h_2
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posting is skipped when there is no listener or when the handler's looper
                    // thread is no longer alive.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(A_2(0, listener, config))
                    }
                    releasedCondition.h()
                    // Under the L_2.l0 monitor, n0 drops by one per run of this branch, and only
                    // the run that brings it to zero calls shutdown on m0 and clears it; with n0
                    // at 2, the first run leaves 1 and the second shuts down.
                    synchronized(L_2.l0) {
                        if (--L_2.n0 == 0) {
                            L_2.m0.shutdown()
                            L_2.m0 = null
                        }
                    }
                }
            }

            2 -> {
                val visibility = fourth as Intercom.Visibility
                val activity = fifth as Activity
                OverlayPresenter.a(
                    first as OverlayPresenter,
                    third as String,
                    second as List<*>,
                    visibility,
                    activity,
                )
            }

            else -> {
                val result = first as AtomicReference<ViewHierarchy?>
                val view = second as View
                val exporters = third as List<ViewHierarchyExporter>
                val latch = fourth as CountDownLatch
                try {
                    val windows = ArrayList<ViewHierarchyNode>(1)
                    val viewHierarchy = ViewHierarchy("android_view_system", windows)
                    // The node from c is added as the only window before b receives it, so b works
                    // on the node already attached to the result.
                    val node = ViewHierarchyEventProcessor.c(view)
                    windows.add(node)
                    ViewHierarchyEventProcessor.b(view, node, exporters)
                    // The latch is counted down only after the result is set; if any step throws,
                    // the error goes to the ILogger in fifth and the latch is left untouched.
                    result.set(viewHierarchy)
                    latch.countDown()
                } catch (e1: Throwable) {
                    (fifth as ILogger).log(SentryLevel.ERROR, "Failed to process view hierarchy.", e1)
                }
            }
        }
    }
}
