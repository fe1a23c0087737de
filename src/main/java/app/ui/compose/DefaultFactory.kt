/*
 * Zero-argument supplier whose kind chooses the default value it returns, from text colour tokens
 * and typography holders to plain constants; the companion keeps one shared instance for each kind
 * from 0 through 9.
 */
package app.ui.compose

import app.functional.NullaryFunction
import kotlin.jvm.internal.Lambda

class DefaultFactory(
    arity: Int,
    @JvmField val kind: Int,
) : NullaryFunction<Any?>, Lambda<Any?>(arity) {

    /**
     * Kinds 0, 2, 3 and 7, and any kind outside 0 to 8, build a new object on every call; kinds 4
     * and 8 return shared holder values, and kinds 1, 5 and 6 return constants.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return TextColorTokens.defaults(
                0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 4095
            )
            1 -> return 1.0f
            2 -> return d1.s_2(d1.s_2.b)
            3 -> return N1.e_2(0)
            4 -> return DefaultHolder.value
            5 -> return true
            6 -> return null
            7 -> return TextStyleOverride()
            8 -> return DefaultTypography.value
            else -> return TypographyHolder(
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                16383
            )
        }
    }

    /**
     * Go by the kind, not the field name: nullFactory (kind 4) returns DefaultHolder.value,
     * emptyFactory (kind 8) returns DefaultTypography.value, and nullValueFactory (kind 6) is the
     * one that returns null.
     */
    companion object {
        @JvmField
        val contentFactory: DefaultFactory = DefaultFactory(0, 7)
        @JvmField
        val nullValueFactory: DefaultFactory = DefaultFactory(0, 6)
        @JvmField
        val trueFactory: DefaultFactory = DefaultFactory(0, 5)
        @JvmField
        val nullFactory: DefaultFactory = DefaultFactory(0, 4)
        @JvmField
        val zeroFactory: DefaultFactory = DefaultFactory(0, 3)
        @JvmField
        val colorFactory: DefaultFactory = DefaultFactory(0, 2)
        @JvmField
        val unitFloatFactory: DefaultFactory = DefaultFactory(0, 1)
        @JvmField
        val emptyColorsFactory: DefaultFactory = DefaultFactory(0, 0)
        @JvmField
        val defaultParamsFactory: DefaultFactory = DefaultFactory(0, 9)
        @JvmField
        val emptyFactory: DefaultFactory = DefaultFactory(0, 8)
    }
}
