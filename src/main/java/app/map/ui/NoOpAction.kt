/*
 * An action that does nothing, shared through the single NO_OP instance.
 */
package app.map.ui

class NoOpAction : () -> Unit {
    companion object {
        @JvmField
        val NO_OP: NoOpAction = NoOpAction()
    }

    override fun invoke() {
    }
}
