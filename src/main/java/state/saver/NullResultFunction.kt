/*
 * A shared no-argument function whose invocation always returns null.
 */
package state.saver

object NullResultFunction : () -> Any? {
    override fun invoke(): Any? = null
}
