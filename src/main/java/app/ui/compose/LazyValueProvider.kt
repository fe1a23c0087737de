/*
 * Yields a value on each call: kind 0 reads ValueKey.DEFAULT from owner.source, and any other kind
 * calls owner.compute().
 */
package app.ui.compose

class LazyValueProvider(private val owner: ValueOwner, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return owner.source.read(ValueKey.DEFAULT)
            else -> return owner.compute()
        }
    }
}
