package app.tutorial

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ride.ui.OverlayComposables
import kotlin.jvm.internal.Lambda

class MeasureLambda(arity: Int, @JvmField val classId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * classId 0 selects the overlay state and any other value selects the overlay scope; both cast
     * the argument to AnimatedContentTransitionScope.
     */
    override fun invoke(p1: Any?): Any? = when (classId) {
        0 -> OverlayComposables.rememberOverlayState(p1 as AnimatedContentTransitionScope<*>, 2)
        else -> OverlayComposables.rememberOverlayScope(p1 as AnimatedContentTransitionScope<*>, 3)
    }

    companion object {
        @JvmField
        val StateInstance = MeasureLambda(1, 0)

        @JvmField
        val ScopeInstance = MeasureLambda(1, 1)
    }
}
