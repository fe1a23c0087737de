/*
 * A shared two-argument composable body that draws nothing: it may skip to the end of its group
 * and always returns Unit.
 */
package app.functional2

import app.functional.BinaryFunction
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

class ComposableSkipLambda(arity: Int) : Lambda<Any?>(arity), BinaryFunction {

    override operator fun invoke(arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as Composer
        // Skip the group when nothing changed
        if (((arg2 as Number).toInt() and 0xb) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            }
        }
        return Unit
    }

    companion object {

        @JvmField
        val instance = ComposableSkipLambda(2)
    }
}
