/*
 * Draws one selectable chip for a vehicle type: a rounded row with an optional icon and a
 * single-line label, coloured by whether the type is in the selected list. Tapping calls onToggle
 * with the type and its current selection state. When disabled, the row takes no clicks and a
 * half-transparent white layer covers it. The icon drawable and the label string are both looked
 * up from the lowercased type name and remembered per input.
 */
package app.ride

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.theme.LocalThemeColors
import theme.Palette
import java.util.Locale

@Composable
internal fun VehicleTypeItem(
    selectedVehicleTypes: List<String>,
    vehicleType: String,
    isDisabled: Boolean,
    onToggle: (String, Boolean) -> Unit,
    context: Context,
    stringProvider: StringProvider,
) {
    Box {
        // Remembered against both inputs, so selection is recomputed only when the list or the
        // type changes.
        val selected = remember(selectedVehicleTypes, vehicleType) {
            selectedVehicleTypes.find { it == vehicleType } != null
        }
        val bgColor = if (selected) {
            LocalThemeColors.current.background.copy(alpha = 0.18f)
        } else {
            Palette.Teal
        }
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12))
                .background(color = bgColor)
                .then(
                    if (isDisabled) {
                        Modifier
                    } else {
                        // The second argument is the state before the tap, so a selected chip
                        // passes true and the caller decides the new state.
                        Modifier.clickable(onClick = { onToggle(vehicleType, selected) })
                    },
                )
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconResId = remember(context, vehicleType) {
                // For type "Bike" this looks up drawable "ic_bike". getIdentifier returns 0 when
                // no such resource exists, and the check below then skips the icon.
                context.resources.getIdentifier(
                    "ic_" + vehicleType.lowercase(Locale.ROOT), "drawable", context.packageName,
                )
            }
            if (iconResId > 0) {
                val iconTint = if (selected) LocalThemeColors.current.background else Palette.Lime
                Icon(
                    painter = painterResource(iconResId),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp).size(20.dp),
                    tint = iconTint,
                )
            }
            val label = remember(stringProvider, vehicleType) {
                // Locale.ROOT keeps the key the same whatever the device language, so "Bike"
                // always maps to "vehicle_type_bike".
                stringProvider.getString("vehicle_type_" + vehicleType.lowercase(Locale.ROOT))
            }
            val textColor = if (selected) LocalThemeColors.current.background else Palette.textPrimary
            Text(
                text = label,
                modifier = Modifier.padding(start = 10.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp,
                maxLines = 1,
            )
        }
        // Disabled items get a translucent overlay.
        if (isDisabled) {
            // matchParentSize sizes the overlay to the Box, which takes its size from the row.
            // Because it is drawn after the row, it sits on top.
            Box(modifier = Modifier.background(color = Color.White.copy(alpha = 0.5f)).matchParentSize())
        }
    }
}
