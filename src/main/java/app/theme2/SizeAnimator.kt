/*
 * Suspending block that compares the animatable's current value with targetSize and acts only when
 * N1.e_2.a reports that they differ.
 */
package app.theme2

class SizeAnimator(
    private val animatable: n0.d_2,
    private val targetSize: Float,
    private val enabled: Boolean,
    divider: Divider?,
    private val stateHolder: r0.k_2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {
        val current = (animatable.e.value as N1.e_2).a
        if (!N1.e_2.a(current, targetSize)) {
            if (enabled) {
                val previous = (animatable.e.value as N1.e_2).a
                throw NullPointerException()
            } else {
                // With enabled false, the value is set directly to targetSize through
                // animatable.e.
                animatable.e(N1.e_2(targetSize))
            }
        }
    }
}
