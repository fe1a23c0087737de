/*
 * Shared four-argument lambda that ignores p1, p2 and p4 and calls TutorialScreens.TutorialScreen
 * with null, p3 as the composer, and 0.
 */
package app.tutorial

import app.ride.ui.TutorialScreens
import kotlin.jvm.internal.Lambda

class ContentLambda(arity: Int) : Lambda<Any?>(arity), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        TutorialScreens.TutorialScreen(null, p3 as L0.m_2, 0)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ContentLambda(4)
    }
}
