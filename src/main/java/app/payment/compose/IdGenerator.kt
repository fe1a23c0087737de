/*
 * Provides no-argument factories whose result depends on index: 0 gives a fresh random UUID
 * string, 1 and 2 give Unit, 3 gives a PrimaryButtonColors filled with d1.s_2.l, 4 gives a
 * DimensionPair of NaNs, and anything else gives a LabelSpec. The companion holds one shared
 * instance for each index from 0 to 5.
 */
package app.payment.compose

import java.util.UUID

class IdGenerator(arity: Int, private val index: Int) : kotlin.jvm.internal.Lambda<Any>(arity), () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> UUID.randomUUID().toString()
            1 -> Unit
            2 -> Unit
            3 -> PrimaryButtonColors(d1.s_2.l, d1.s_2.l, d1.s_2.l, d1.s_2.l, d1.s_2.l)
            4 -> DimensionPair(Float.NaN, Float.NaN)
            else -> LabelSpec(null, N1.n_2.c)
        }
    }

    companion object {

        @JvmField
        val uuidFactory = IdGenerator(0, 0)

        @JvmField
        val zeroFactory = IdGenerator(0, 1)

        @JvmField
        val stateFactory = IdGenerator(0, 2)

        @JvmField
        val sizeFactory = IdGenerator(0, 3)

        @JvmField
        val nanFactory = IdGenerator(0, 4)

        @JvmField
        val defaultFactory = IdGenerator(0, 5)
    }
}
