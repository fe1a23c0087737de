package A1

/** Compose's text style under the shortened name the rebuilt Kotlin code uses. */
typealias G_2 = androidx.compose.ui.text.TextStyle
