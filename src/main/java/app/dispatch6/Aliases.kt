/** Compose focus types under the names the rebuilt Kotlin code imports them by (Java files import the real ones). */
package app.dispatch6

typealias FocusRequester = androidx.compose.ui.focus.FocusRequester
typealias FocusManager = androidx.compose.ui.focus.FocusManager
