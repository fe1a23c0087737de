/*
 * Two Material 3 overlays of the map screen, neither holding visibility state of its own.
 * AppDialog builds an alert dialog from DialogArgs, taking each text from Translations when a
 * localization key is set and from the raw text otherwise. ZoneInfoSheet is a modal bottom sheet
 * with a zone's type, notice and parking counts. The caller owns the sheet state and removes
 * either overlay when onDismiss is called.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import localization.Translations
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * A dialog of [args] whose texts are translation keys (title, message, button, other button);
 * both buttons and a tap outside call [onDismiss].
 */
@Composable
fun AppDialog(args: DialogArgs, translations: Translations, onDismiss: () -> Unit) {
    // Only an emoji icon adds to the title. Any other icon type, or no icon, gives null, which
    // listOfNotNull drops.
    val emoji = (args.icon as? EmojiDialogIcon)?.text
    // Title example: emoji "🚲" with title "Error" gives "🚲 Error", and with neither the title is
    // empty. Without a negative key, dismissButton is null and only the confirm button shows; its
    // label falls back to the "confirmation.button" key.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(listOfNotNull(emoji, args.titleLocalizationKey?.let { translations[it] } ?: args.title).joinToString(" "))
        },
        text = { Text(args.messageLocalizationKey?.let { translations[it] } ?: args.message.orEmpty()) },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(translations[args.buttonLocalizationKey ?: "confirmation.button"]) }
        },
        dismissButton = args.negativeButtonLocalizationKey?.let { key ->
            { TextButton(onClick = onDismiss) { Text(translations[key]) } }
        },
    )
}

/**
 * The sheet of a tapped zone: its type, its notice ([ZoneInfoArgs.data]) and, for a zone with
 * parking limits, the free places per vehicle type ([parkingLimitCounts]: type, places or null).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZoneInfoSheet(
    args: ZoneInfoArgs,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    parkingLimitCounts: List<Pair<String, Int?>>,
    translations: Translations?,
) {
    // Swiping the sheet away or tapping outside it goes through onDismiss, the same as for the
    // dialog.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        // The test tag carries the zone id, for example "ZoneInfo42", so tests can find the sheet
        // of one zone.
        Column(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(20.dp)
                .testTag("ZoneInfo${args.id}")
        ) {
            // The key is "zone.type." plus the type. Without translations, or when the lookup
            // gives null, the raw type string shows.
            Text(translations?.get("zone.type.${args.type}") ?: args.type, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // A null notice adds nothing, so no empty padded text is left.
            args.data?.let { Text(it, Modifier.padding(top = 8.dp)) }
            for ((type, places) in parkingLimitCounts) {
                Row(Modifier.padding(top = 8.dp)) {
                    // Each pair gets its own row. A null count shows a dash, so ("Scooter", null)
                    // reads "Scooter: -" and ("Scooter", 3) reads "Scooter: 3".
                    Text("$type: ${places ?: "-"}")
                }
            }
        }
    }
}
