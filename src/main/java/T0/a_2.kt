package T0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

/**
 * A composable lambda (Compose's ComposableLambdaImpl) as the rebuilt code makes it:
 * `a_2(block, tracked, key)`. It composes [block] in a restart group of its own key and
 * recomposes the readers when [update] sets a different block.
 */
open class a_2 private constructor(private val lambda: RealComposableLambda) : RealComposableLambda by lambda {

    constructor(block: Any, tracked: Boolean, key: Int) : this(LambdaInternals.create(key, tracked, block))

    fun update(block: Any) = LambdaInternals.update(lambda, block)

    /** The two-argument content call: invoke(p1, p2, composer, changed). */
    fun c(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? = lambda.invoke(p1, p2, composer, changed)
}
