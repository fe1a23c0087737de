package app.lifecycle.ui

/**
 * The state of a screen as its view model holds it (ProfileViewState, LoginViewState, ...):
 * [dialog] is the dialog the screen shows over its content, if any.
 */
interface ScanState {
    val dialog: Any?
        get() = null
}
