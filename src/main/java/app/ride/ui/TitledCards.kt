package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A card of a bottom sheet: [header] on top, then (when [title] is given) the title with an
 * optional [subtitle], marked by a bar of [color] when one is given, and a close button that calls
 * [onClose]; then [content].
 */
@Composable
fun TitledCard(
    onClose: () -> Unit,
    title: String? = null,
    subtitle: String? = null,
    color: Color? = null,
    header: @Composable ColumnScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(start = 24.dp, end = 8.dp, top = 16.dp, bottom = 24.dp)) {
        header()
        if (title != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (color != null) {
                    Box(Modifier.padding(end = 12.dp).width(4.dp).height(24.dp).background(color))
                }
                Column(Modifier.weight(1f)) {
                    Text(text = title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
                    if (subtitle != null) {
                        Text(text = subtitle, fontSize = 14.sp, color = Color.Gray, maxLines = 1)
                    }
                }
                IconButton(onClick = onClose) {
                    Icon(Icons.Filled.Close, contentDescription = "close")
                }
            }
        }
        content()
    }
}

/** A bottom sheet over the map (e.g. a zone's details); [onDismissRequest] when it is swiped or tapped away. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZoneBottomSheet(
    onDismissRequest: () -> Unit,
    sheetState: SheetState,
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, content = content)

/** Texts of the rental and zone sheets. */
object RentalSheet {
    /**
     * [format] filled with [args]; when they don't fit (a wrong specifier or count, e.g. a server
     * text with a stray "%") the format itself, and the failure is reported.
     */
    @JvmStatic
    fun formatSafely(format: String, vararg args: Any): String = try {
        format.format(*args)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().log("formatSafely | $format")
        FirebaseCrashlytics.getInstance().recordException(e)
        format
    }
}
