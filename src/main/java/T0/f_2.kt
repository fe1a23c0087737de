package T0

import androidx.compose.runtime.Composer

/** Remembers composable lambdas in the composition (Compose's composableLambda). */
object f_2 {
    private val lambdaKey = Any()

    /** The lambda of [key] remembered here, set to [block]; made on first composition. */
    @JvmStatic
    fun b(composer: Composer, key: Int, block: Any): a_2 {
        composer.startMovableGroup(Integer.rotateLeft(key, 1), lambdaKey)
        val slot = composer.rememberedValue()
        val result = if (slot === Composer.Empty) {
            a_2(block, true, key).also { composer.updateRememberedValue(it) }
        } else {
            (slot as a_2).also { it.update(block) }
        }
        composer.endMovableGroup()
        return result
    }
}
