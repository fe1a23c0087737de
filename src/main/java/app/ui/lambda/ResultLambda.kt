/*
 * Shared three-argument lambda that ignores p1 and p3 and calls RouteScreenContent.Content with
 * null, p2 as the composer, and 0.
 */
package app.ui.lambda

import L0.*
import app.screens.RouteScreenContent
import kotlin.jvm.internal.Lambda

class ResultLambda(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        RouteScreenContent.Content(null, p2 as L0.m_2, 0)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ResultLambda(3)
    }
}
