/*
 * Renders zone information cards: a full screen and a bottom sheet both take strings and a zone
 * name from a Hilt view model and hand them to ZoneInfoContent, which picks a localized title and
 * description by zone type. The strings come from a StateFlow collected as state, so a new string
 * set recomposes and rekeys the remembered texts. The zone name starts empty and is filled once by
 * a LaunchedEffect after the first composition. A separate helper decides from semantics node
 * bounds whether nodes run mostly horizontally.
 */
package app.camera.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsNode
import androidx.hilt.navigation.compose.hiltViewModel
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import zoneinfo.ZoneInfoViewModel
import app.functional.StringProvider
import app.tormevan.theme.Palette
import app.ride.ui.RentalSheet
import app.ride.ui.TitledCard
import app.ride.ui.ZoneBottomSheet
import kotlin.math.abs

@Composable
internal fun ZoneInfoScreen(
    viewModel: ZoneInfoViewModel = hiltViewModel()
) {
    val repository = viewModel.repository
    val flow = repository.stringsFlow()
    // Starts empty so the card draws before the name is loaded; the effect at the end fills it in.
    val zoneName = remember { mutableStateOf("") }
    val stringProvider by flow.collectAsState()

    val zoneInfo = viewModel.zoneInfoState

    ZoneInfoContent(
        stringProvider,
        zoneInfo,
        zoneName.value,
        onClose = { viewModel.onCloseButtonClick() },
        subtitle = null
    )
    // Keyed on Unit, so the name loads once when the screen enters composition rather than on each
    // recomposition, and the call is cancelled if the screen leaves.
    LaunchedEffect(Unit) {
        zoneName.value = viewModel.loadZoneName()
    }
}

// =========================================================================
// ZONE SPOTS CONTENT
// =========================================================================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ZoneSpotsContent(
    args: ZoneInfoArgs,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    freeSpotsByVehicle: List<Pair<String, Int>>,
    viewModel: ZoneInfoViewModel = hiltViewModel()
) {
    val stringsState = viewModel.repository.stringsFlow().collectAsState()
    val zoneNameState = remember { mutableStateOf("") }
    val stringProvider = stringsState.value

    // One line per vehicle type; null when there is nothing to show
    val freeSpotsText = remember(stringProvider, freeSpotsByVehicle) {
        // For [("Scooter", 3), ("Bike", 0)] this looks up vehicle_type_scooter and
        // vehicle_type_bike, formats each into the spots template and puts a newline before every
        // line after the first. An empty list joins to "", which becomes null so ZoneInfoContent
        // shows no subtitle.
        freeSpotsByVehicle.mapIndexed { index, (type, count) ->
            val prefix = if (index > 0) "\n" else ""
            val typeName = stringProvider["vehicle_type_${type.lowercase()}"]
            val singular = stringProvider["zone.available.spots"]
            val format = RentalSheet.formatSafely(singular, typeName.lowercase(), count)
            prefix + format
        }.joinToString("").ifEmpty { null }
    }
    ZoneBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        ZoneInfoContent(stringsState.value, args, zoneNameState.value, onDismiss, freeSpotsText)
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so new args passed later do not reload the name.
        zoneNameState.value = viewModel.loadZoneName(args)
    }
}

@Composable
fun ZoneInfoContent(
    stringProvider: StringProvider,
    args: ZoneInfoArgs,
    zoneName: String,
    onClose: () -> Unit,
    subtitle: String?,
) {
    // A non-empty workHours list turns the card accent and the name text brown; otherwise the card
    // gets a null color and the name uses Color.Unspecified, so it keeps the inherited text color.
    val isWorkHoursDynamic = remember(args) { args.workHours.isNotEmpty() }
    val rawAccentColor = if (isWorkHoursDynamic) Color(Palette.Brown.toULong()) else null
    
    // Keyed on the strings and on args.type and args.data, so a change to any of them recomputes
    // the title and description.
    val (title, description) = remember(stringProvider, args.type, args.data) {
        // Unknown zone types get an empty title and description. SpeedLimitZone, BonusZone and
        // PaidParkingZone fill args.data into their template, and a null data value is formatted
        // as an empty string.
        when (args.type) {
            "ParkZone" -> {
                val titleRaw = stringProvider["zone.parking.title"]
                val rawDesc = stringProvider["zone.parking.description"]
                Pair(titleRaw, rawDesc)
            }
            "NoParkZone" -> {
                val titleRaw = stringProvider["zone.no.parking.title"]
                val rawDesc = stringProvider["zone.no.parking.description"]
                Pair(titleRaw, rawDesc)
            }
            "SpeedLimitZone" -> {
                 val titleRaw = stringProvider["zone.speed.title"]
                 val rawDescTemplate = stringProvider["zone.speed.description"]
                 val rawDesc = RentalSheet.formatSafely(rawDescTemplate, args.data ?: "")
                 Pair(titleRaw, rawDesc)
            }
            "NoGoZone" -> {
                val titleRaw = stringProvider["zone.no.go.title"]
                val rawDesc = stringProvider["zone.no.go.description"]
                Pair(titleRaw, rawDesc)
            }
            "BonusZone" -> {
                val titleRaw = stringProvider["zone.bonus.title"]
                val rawDescTemplate = stringProvider["zone.bonus.description"]
                val rawDesc = RentalSheet.formatSafely(rawDescTemplate, args.data ?: "")
                Pair(titleRaw, rawDesc)
            }
            "PaidParkingZone" -> {
                val titleRaw = stringProvider["zone.paid.title"]
                val rawDescTemplate = stringProvider["zone.paid.description"]
                val rawDesc = RentalSheet.formatSafely(rawDescTemplate, args.data ?: "")
                Pair(titleRaw, rawDesc)
            }
            else -> {
                Pair("", "")
            }
        }
    }

    TitledCard(
        onClose = onClose,
        title = title,
        color = rawAccentColor,
        header = {
            Text(
                text = zoneName,
                color = if (isWorkHoursDynamic) Color(Palette.Brown.toULong()) else Color.Unspecified
            )
        },
        content = {
            Column {
                Text(text = description)
                // The second line appears only when a subtitle is given; ZoneInfoScreen always
                // passes null.
                subtitle?.let { Text(text = it) }
            }
        }
    )
}

// True when the summed horizontal distance between consecutive node centers exceeds the vertical one.
fun isLaidOutHorizontally(nodes: ArrayList<SemanticsNode>): Boolean {
    // With zero or one node there is no distance to compare, so the layout counts as horizontal.
    if (nodes.size < 2) {
        return true
    }
    val deltas = nodes.zipWithNext { previous, current ->
        Offset(
            abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
            abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y)
        )
    }
    // Centers (0,0), (10,2), (20,1) give deltas (10,2) and (10,1), a total of (20,3), so the
    // result is true. Equal sums return false.
    val total = if (deltas.size == 1) deltas.first() else deltas.reduce { sum, delta -> sum + delta }
    return total.y < total.x
}
