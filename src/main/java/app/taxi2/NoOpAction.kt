/*
 * Does nothing when invoked; NOOP provides a ready shared instance.
 */
package app.taxi2

class NoOpAction : () -> Unit {
    override fun invoke() {}
    companion object {
        val NOOP = NoOpAction()
    }
}
