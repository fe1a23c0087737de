/*
 * Adapts one of six composable calls to the (Composer, Int) function shape, choosing the call by
 * the variant given at construction. Target and payload are held untyped and cast back to the
 * types the chosen call needs, so a wrong pairing of variant and arguments fails with a cast error
 * only when invoked. The second constructor takes a typed provider as the target.
 */
package register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui2.DocumentImagePreview
import app.widgets.TitledContent
import java.io.File
import kotlin.jvm.internal.Lambda

class ComposableLambdaA : Lambda<Unit>, (Composer, Int) -> Unit {

    private val variant: Int
    private val target: Any?
    private val payload: Any?
    private val code: Int
    private val flags: Int

    constructor(
        target: Any?,
        payload: Any?,
        code: Int,
        flags: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.target = target
        this.payload = payload
        this.code = code
        this.flags = flags
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Variants 0 to 2 use code as the changed mask and flags as a further argument. The others
        // pass code first and use flags as the mask. Either way the lowest bit is set before
        // updateChangedFlags, and changedFlags is unused.
        when (variant) {
            0 -> DocumentImagePreview(target as Modifier, payload as File, composer, updateChangedFlags(code or 1), flags)
            1 -> TitledContent(target as String, payload as (Composer, Int) -> Unit, composer, updateChangedFlags(code or 1), flags)
            2 -> app.functional2.W_2.b(target as Modifier, payload as (Composer, Int) -> Unit, composer, updateChangedFlags(code or 1), flags)
            3 -> (target as t0.j_2).e(code, payload, composer, updateChangedFlags(flags or 1))
            4 -> (target as v0.h_2).e(code, payload, composer, updateChangedFlags(flags or 1))
            else -> (target as w0.q_2).e(code, payload, composer, updateChangedFlags(flags or 1))
        }
    }

    constructor(
        provider: u0.C_2,
        code: Int,
        payload: Any?,
        flags: Int,
        variant: Int
    ) : super(2) {
        this.variant = variant
        this.target = provider
        this.code = code
        this.payload = payload
        this.flags = flags
    }

}
