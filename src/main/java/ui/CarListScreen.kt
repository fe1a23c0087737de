/*
 * Lists the rental cars in one lazy column. The cars free at the chosen place come first, then a
 * header and the cars free elsewhere. Each row calls pick on the view model. The view model's
 * result flow names the car being loaded, and that car's row shows a spinner and takes no taps.
 */
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.carlist.RideTrackingViewModel
import app.carlist.lifecycleCreatedCoroutine
import app.carlist.pick
import tormevan.rider.data.rent.RentVehicleModel
import translations.LocalTranslations

/**
 * The car list of the rental flow: the models free for the chosen place and dates, then those free
 * at other places ("closest"). Picking one loads its details; the rental map gets them back.
 * A null [viewModel] is the one of the car list's back stack entry.
 */
@Composable
fun CarListScreen(viewModel: RideTrackingViewModel?) {
    val model = viewModel ?: hiltViewModel<RideTrackingViewModel>()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the view model and the lifecycle, so a new owner or a new model restarts the
    // coroutine instead of leaving it bound to the old one.
    LaunchedEffect(model, lifecycle) { model.lifecycleCreatedCoroutine(lifecycle) }
    // The first element of the result is compared with each car's id to find the row that is
    // loading.
    val selection by model.result.collectAsState()
    val cars = model.args.availableCarsResponse
    val strings = LocalTranslations.current
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("carList")) {
        item {
            Text(cars.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        }
        // Keys carry a list prefix because lazy keys must be unique. A car with id 7 in both lists
        // becomes "here-7" and "near-7" rather than clashing.
        items(cars.cars, key = { "here-${it.id}" }) { car ->
            CarRow(car, loading = selection.first == car.id) { model.pick(car) }
        }
        // The header comes only with the second list, so an empty closest list adds nothing under
        // the first.
        if (cars.closestAvailableCars.isNotEmpty()) {
            item {
                Text(strings["rent.list.nearby"], style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
            }
            // The same loading check applies here, so a car listed in both sections spins in both
            // rows.
            items(cars.closestAvailableCars, key = { "near-${it.id}" }) { car ->
                CarRow(car, loading = selection.first == car.id) { model.pick(car) }
            }
        }
    }
}

@Composable
private fun CarRow(car: RentVehicleModel, loading: Boolean, onClick: () -> Unit) {
    // Only the loading row stops taking taps, so the car being loaded is not picked twice. Other
    // rows stay tappable.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !loading, onClick = onClick).padding(16.dp).testTag("car-${car.id}"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The weight makes the name column take the space the price column leaves, which keeps
        // prices at the end.
        Column(modifier = Modifier.weight(1f)) {
            Text(car.name, style = MaterialTheme.typography.titleMedium)
            car.pickUpLocation?.let { Text(it.title, style = MaterialTheme.typography.bodyMedium) }
            // Extras go on one line. For example, ["GPS", "Child seat"] shows "GPS · Child seat".
            // A car with none shows no line.
            if (car.extras.isNotEmpty()) Text(car.extras.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(car.price, style = MaterialTheme.typography.titleMedium)
            Text(car.pricing, style = MaterialTheme.typography.bodySmall)
        }
        if (loading) CircularProgressIndicator(modifier = Modifier.padding(start = 8.dp).size(20.dp))
    }
    // The divider follows every row, the last one too.
    HorizontalDivider()
}
