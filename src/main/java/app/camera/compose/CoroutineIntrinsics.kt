/*
 * Wraps Android overscroll calls behind API-level checks and starts or intercepts coroutine frames
 * by reaching into Kotlin coroutine internals, which is why the file suppresses visibility and
 * unchecked-cast checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.camera.compose

import android.os.Build
import android.widget.EdgeEffect
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * EdgeEffect distance is readable only from API 31 (Android 12); older releases report 0.
 */
fun EdgeEffect.getDistance23(): Float {
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
  return distance
 } else {
  return 0f
 }
}

/**
 * On API 31 and later this returns the distance onPullDistance actually consumed; older releases
 * pull and report the whole delta as consumed.
 */
fun EdgeEffect.pull123(deltaDistance: Float, displacement: Float): Float {
 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
  return onPullDistance(deltaDistance, displacement)
 } else {
  onPull(deltaDistance, displacement)
  return deltaDistance
 }
}

// Runs the block directly with a continuation frame wrapped around the completion.
fun <R, T> startUninterceptedOrReturn123(completion: Continuation<T>, block: suspend R.() -> T, receiver: R): Any? {
    val context = completion.context
    val frame: BaseContinuationImpl = if (context === EmptyCoroutineContext) {
        ag.d_2(completion)
    } else {
        ag.e_2(completion, context)
    }
    // The suspend lambda is called as a plain two-argument function with the frame as its
    // continuation, so the result is either the value or the suspension marker.
    return (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, frame)
}

fun <R, T> createCoroutineFrame(completion: Continuation<T>, block: suspend R.() -> T, receiver: R): Continuation<Unit> {
    // Compiled suspend lambdas extend BaseContinuationImpl and build their own frame through
    // create; other blocks get a wrapper chosen by whether the context is empty.
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            ag.b_2(completion, block, receiver)
        } else {
            ag.c_2(
                completion,
                context,
                block,
                receiver
            )
        }
    }
}

fun Continuation<Any?>.intercepted123(): Continuation<Any?> {
    // Only ContinuationImpl frames can be wrapped by a dispatcher; any other continuation is
    // returned unchanged.
    return if (this is ContinuationImpl) {
        this.intercepted()
    } else {
        this
    }
}
