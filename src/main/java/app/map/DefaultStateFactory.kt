/*
 * Zero-argument factory whose kind picks the value returned: Unit for kind 0, L0.r_2.R(false,
 * L0.P_2.e) for kinds 1 to 3, and R with null for any other kind.
 */
package app.map

import kotlin.jvm.internal.Lambda

class DefaultStateFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        val obj: Any
        // R is called on every invoke, not once per factory.
        when (this.kind) {
            0 -> obj = Unit

            1 -> obj = L0.r_2.R(false, L0.P_2.e)

            2 -> obj = L0.r_2.R(false, L0.P_2.e)

            3 -> obj = L0.r_2.R(false, L0.P_2.e)

            else -> obj = L0.r_2.R(null, L0.P_2.e)
        }

        return obj
    }

    companion object {
        /**
         * Shared instances for kinds 0 to 4, all of arity 0.
         */
        @JvmField
        val NO_OP: DefaultStateFactory = DefaultStateFactory(0, 0)

        @JvmField
        val FIRST_FALSE_STATE: DefaultStateFactory = DefaultStateFactory(0, 1)

        @JvmField
        val SECOND_FALSE_STATE: DefaultStateFactory = DefaultStateFactory(0, 2)

        @JvmField
        val THIRD_FALSE_STATE: DefaultStateFactory = DefaultStateFactory(0, 3)

        @JvmField
        val NULL_STATE: DefaultStateFactory = DefaultStateFactory(0, 4)
    }
}
