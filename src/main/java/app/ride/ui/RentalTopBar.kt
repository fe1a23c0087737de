/*
 * A row of buttons laid over the rental map, whose measured height is reported to the caller. On
 * the left it shows the menu button, which closes the flow, unless the settings hide it. On the
 * right it stacks a round help button above the my-location button. The settings are collected as
 * state, so hiding or showing the menu takes effect without leaving the screen.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.rent.RentMapViewModel
import components.mapColors

/**
 * The rental flow's buttons over the map: the menu (unless the settings hide it), the rental
 * tutorial and the rider's location, as the sharing map's top bar places them.
 */
@Composable
fun RentalTopBar(
    viewModel: RentMapViewModel,
    onHeightChanged: (Int) -> Unit,
    onClose: () -> Unit,
    onRentalInfoClick: () -> Unit,
    onMyLocationClick: () -> Unit,
) {
    // The value can be null before settings arrive; the check below treats null as not hidden.
    val settings by viewModel.appSettingsManager.settings().collectAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeightChanged(it.height) }
            .statusBarsPadding()
            .padding(start = 20.dp, top = 16.dp, end = 20.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Cases: null settings or isMenuHidden() false show the menu button; only true hides it.
        if (settings?.isMenuHidden() != true) {
            MapIconButton(
                onClick = onClose,
                iconRes = 2131231152,
                iconTint = mapColors().content,
                backgroundColor = mapColors().surface,
            )
        }
        // The weighted spacer takes the free width, so the right-hand column stays at the right
        // edge whether or not the menu button is shown.
        Spacer(Modifier.weight(1f))
        // End alignment keeps the help button and the location button flush right even if their
        // widths differ.
        Column(horizontalAlignment = Alignment.End) {
            // The app has no info icon: a round "?" button of the map buttons' size and colours.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(mapColors().surface)
                    .clickable(onClick = onRentalInfoClick)
                    .semantics { contentDescription = "rental.info" },
                contentAlignment = Alignment.Center,
            ) {
                Text("?", color = mapColors().content, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            }
            // A fixed 16 dp gap separates the help button from the location button.
            Spacer(Modifier.height(16.dp))
            MapIconButton(
                onClick = onMyLocationClick,
                iconRes = 2131231198,
                iconTint = mapColors().content,
                backgroundColor = mapColors().surface,
            )
        }
    }
}
