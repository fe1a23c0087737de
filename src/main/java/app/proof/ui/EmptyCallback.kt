/*
 * Provides a callback with no arguments that does nothing, whatever its index, with five shared
 * instances that differ only by that index.
 */
package app.proof.ui

class EmptyCallback(val index: Int) : (() -> Unit) {

    override fun invoke() {
    }

    companion object {
        @JvmField
        val first = EmptyCallback(0)

        @JvmField
        val second = EmptyCallback(1)

        @JvmField
        val third = EmptyCallback(2)

        @JvmField
        val fourth = EmptyCallback(3)

        @JvmField
        val fifth = EmptyCallback(4)
    }
}
