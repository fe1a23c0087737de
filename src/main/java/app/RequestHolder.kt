package app

import app.multiplex.ErrorSink
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The request holder that the dependency graph gives each view model
 * (ActivityComponent.createRequestHolder(): kind 4 around the screen's [ErrorSink]): it runs one
 * request in the view model's scope in steps - [start] (e.g. show loading), the request [block],
 * then [onSuccess] with its result, or [onFailure] with the error; [onFailure] answers whether it
 * handled the error, and an unhandled one goes to the error sink, which shows it. [onFinally]
 * runs last either way.
 *
 * The app's DispatchAdapter.kt of the first commit merges this class with library internals
 * (key mapping, camera recording, task and binder callbacks, ...) under other kinds; that file is
 * left out of the build and this is the app's own part of it.
 */
class DispatchAdapter(@JvmField var kind: Int, @JvmField val target: Any?) {

    fun launchWithDefaults(
        scope: CoroutineScope,
        start: (suspend () -> Any?)? = null,
        block: suspend () -> Any?,
        onSuccess: (suspend (Any?) -> Any?)? = null,
        onFailure: (suspend (Throwable) -> Any?)? = null,
        onFinally: (() -> Any?)? = null,
    ): Job = scope.launch {
        try {
            start?.invoke()
            val result = block()
            onSuccess?.invoke(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val handled = onFailure?.invoke(e) == true
            if (!handled) {
                (target as? ErrorSink)?.report(e)
            }
        } finally {
            onFinally?.invoke()
        }
    }

    /** The same steps as [launchWithDefaults], under the name some screens use. */
    fun launchWithHandling(
        scope: CoroutineScope,
        start: (suspend () -> Any?)? = null,
        block: suspend () -> Any?,
        onSuccess: (suspend (Any?) -> Any?)? = null,
        onFailure: (suspend (Throwable) -> Any?)? = null,
        onFinally: (() -> Any?)? = null,
    ): Job = launchWithDefaults(scope, start, block, onSuccess, onFailure, onFinally)

    companion object {
        /**
         * For Java callers, with the defaults mask of Kotlin's default arguments: bit 2 no [start],
         * bit 8 no onSuccess, bit 16 no onFailure, bit 32 no onFinally.
         */
        @JvmStatic
        fun launchWithDefaults(
            holder: DispatchAdapter,
            scope: CoroutineScope,
            start: (suspend () -> Any?)?,
            block: suspend () -> Any?,
            onSuccess: (suspend (Any?) -> Any?)?,
            onFailure: (suspend (Throwable) -> Any?)?,
            onFinally: (() -> Any?)?,
            mask: Int,
        ): Job = holder.launchWithDefaults(
            scope,
            if (mask and 2 != 0) null else start,
            block,
            if (mask and 8 != 0) null else onSuccess,
            if (mask and 16 != 0) null else onFailure,
            if (mask and 32 != 0) null else onFinally,
        )

        /** The same as [launchWithDefaults] (the first commit's name for it). */
        @JvmStatic
        fun startFlow(
            holder: DispatchAdapter,
            scope: CoroutineScope,
            start: (suspend () -> Any?)?,
            block: suspend () -> Any?,
            onSuccess: (suspend (Any?) -> Any?)?,
            onFailure: (suspend (Throwable) -> Any?)?,
            onFinally: (() -> Any?)?,
            mask: Int,
        ): Job = launchWithDefaults(holder, scope, start, block, onSuccess, onFailure, onFinally, mask)
    }
}
