/*
 * A one-argument callback that ignores its input; both kinds do nothing, and the two shared
 * instances differ only in kind.
 */
package app.map.ui

class NoOpConsumer(private val kind: Int) : (Any?) -> Unit {
    companion object {
        @JvmField
        val voidResult: NoOpConsumer = NoOpConsumer(0)
        @JvmField
        val voidValue: NoOpConsumer = NoOpConsumer(1)
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {}
            else -> { }
        }
    }
}
