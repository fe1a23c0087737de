/*
 * Builds fresh Compose mutable state holding a default InputErrorField, compared structurally, so
 * writing an equal value is not a change.
 */
package app.ui.routes

import app.functional.NullaryFunction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.ui.fields.InputErrorField

object InitialStateProviderLambda : NullaryFunction {
    override fun invoke(): Any? {
        val result = mutableStateOf(
            InputErrorField(),
            structuralEqualityPolicy(),
        )
        return result
    }
}
