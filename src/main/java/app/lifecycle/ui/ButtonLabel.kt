package app.lifecycle.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.functional.StringProvider

/**
 * The text of [key] in the app's localization (a missing key reads as itself), looked up again
 * only when the localization or the key changes. The Kotlin side of ButtonsKt.buttonLabel.
 */
@Composable
fun buttonLabel(localizer: StringProvider, key: String): String =
    remember(localizer, key) { localizer.getString(key) }

/** [buttonLabel] with the localization as the receiver. */
@Composable
@JvmName("buttonLabelOf")
fun StringProvider.buttonLabel(key: String): String = buttonLabel(this, key)
