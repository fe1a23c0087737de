package app.ui.compose

import app.density.Density
import app.functional.NullaryFunction
import app.transition.FormFieldState
import kotlin.jvm.internal.Lambda

/**
 * Creates a [CoroutineScopeHolder] from the captured values and attaches the density to it.
 */
class StateFactoryLambda(
    val owner: SheetValue,
    val density: Density,
    val state: FormFieldState,
    val function: Function1<*, *>,
    val isVisible: Boolean
) : Lambda<Any?>(0), NullaryFunction {
    override fun invoke(): Any? {
        val session = CoroutineScopeHolder(
            owner, state, isVisible, function
        )
        // Density is set after construction, so the holder has no density until this assignment.
        session.density = density
        return session
    }
}
