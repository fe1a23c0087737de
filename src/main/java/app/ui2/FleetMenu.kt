package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import app.topbar.TitleMessageBox
import theme.AppTheme
import theme.TextPrimary
import tormevan.rider.data.user.Fleet

/**
 * The fleet menu of selectFleetRoute: a title bar, then, once the rider's fleets and the one in use
 * are known, one row per fleet (the one in use ticked) and the button that joins a private fleet by
 * code. A tap on a fleet reports its id.
 */
@Composable
fun FleetMenu(
    strings: StringProvider,
    onBackButtonClick: () -> Unit,
    fleets: List<*>?,
    activeFleetId: Int?,
    onJoinWithCodeClick: () -> Unit,
    fleetSelected: (Int) -> Unit,
) {
    Column {
        TitleMessageBox(showBackButton = true, stringProvider = strings.get("menu.fleet"), onAction = onBackButtonClick)
        // Nothing is listed until both the fleets and the fleet in use are known.
        if (fleets == null || activeFleetId == null) return@Column
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(30.dp))
            for (fleet in fleets.filterIsInstance<Fleet>()) {
                val active = fleet.id == activeFleetId
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .clickable { fleetSelected(fleet.id) }
                        .semantics { selected = active }
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(fleet.title, Modifier.weight(1f), color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    if (active) Icon(Icons.Filled.Check, contentDescription = null, tint = AppTheme.colors.primary)
                }
            }
        }
        Button(
            onClick = onJoinWithCodeClick,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonBackground, contentColor = AppTheme.colors.buttonContent),
        ) {
            Text(strings.get("fleet.join.with.code"))
        }
    }
}
