/*
 * Shared composable entry that ignores its route state and render flags and shows the camera
 * access alert dialog with the given composer.
 */
package ui.navigation

import app.functional.TernaryFunction
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import mlkit.common.AlertDialogs
import app.navigation.RouteState

/**
 * Implements Kotlin's Function3 directly, with three untyped parameters cast to their expected
 * types on entry.
 */
internal class ViewStateAction3(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RouteState
        val composer = p2 as Composer
        (p3 as Number).toInt()
        AlertDialogs.showCameraAccessDialog(null, composer, 0)
        return Unit
    }

    companion object {
        /**
         * Single shared instance of arity 3, reused for each invocation.
         */
        @JvmField
        val INSTANCE = ViewStateAction3(3)
    }
}
