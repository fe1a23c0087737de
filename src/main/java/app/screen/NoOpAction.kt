/*
 * A shared function object that does nothing when invoked.
 */
package app.screen

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
