/*
 * Describes an error dialog: literal texts or localization keys for message, title and buttons, an
 * icon, a result code, and dismissal behaviour. Every field has a default, so an empty JSON object
 * yields a valid instance.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonClass

import tormevan.core.data.DialogIcon

@JsonClass(generateAdapter = true)
public data class DialogArgs(
    val message: String? = null,
    val messageLocalizationKey: String? = null,
    val icon: DialogIcon? = null,
    val title: String? = null,
    val titleLocalizationKey: String? = null,
    val buttonText: String? = null,
    val buttonLocalizationKey: String? = null,
    val resultCode: String? = null,
    val dismissible: Boolean = false,
    val negativeButtonLocalizationKey: String? = null,
    val fallbackToDefaultIcon: Boolean = true,
    val onDismissPopUpToRoute: String? = null
)
