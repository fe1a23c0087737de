package app.ui.routes

import app.functional.NullaryFunction
import app.ui.compose.ComposerEmpty
import app.ui.compose.ComposerKt
import app.ui.fields.InputErrorField

/**
 * Gives the starting field value when the saved-state handle holds none. Each call makes a new
 * state holder.
 */
object InitialStateProviderLambda : NullaryFunction {
    override fun invoke(): Any? {
        val result = ComposerKt.mutableStateOf(
            InputErrorField(null, 3),
            ComposerEmpty.policy,
        )
        return result
    }
}
