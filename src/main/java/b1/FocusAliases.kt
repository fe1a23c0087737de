package b1

/** Compose's focus requester under the shortened name the rebuilt Kotlin code uses. */
typealias n_2 = androidx.compose.ui.focus.FocusRequester
