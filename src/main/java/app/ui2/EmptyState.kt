package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import Ii.CancelTaxiBookingViewModel
import app.navigation3.CompositionLocals
import tormevan.rider.data.taxi.ScheduledRide

/**
 * The rider's scheduled taxi rides (the taxiScheduledRidesRoute sheet, CancelTaxiBookingViewModel):
 * each ride's date, from and to, and its comment; tapping one opens the dialog that cancels it. A spinner shows
 * until the list arrives (with no rides left the view model closes the sheet itself).
 */
@Composable
fun EmptyState(modifier: Modifier?, viewModel: CancelTaxiBookingViewModel = hiltViewModel()) {
    val strings = CompositionLocals.LocalStringProvider.current
    val rides by viewModel.ridesFlow.collectAsState()
    // The first commit's screen starts CancelScheduledRideCollector: a ride cancelled in the dialog
    // this list opened comes back as its RideCanceledResult and leaves the list.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        (Ii.CancelScheduledRideCollector(viewModel, null) as suspend (kotlinx.coroutines.CoroutineScope) -> Any?)(this)
    }
    Column((modifier ?: Modifier).padding(16.dp)) {
        TextButton(onClick = viewModel::onBack) { Text(strings.getString("close.button")) }
        Text(strings.getString("taxi.scheduled.ride.title"), style = MaterialTheme.typography.titleMedium)
        val list = rides as List<*>?
        if (list == null) {
            CircularProgressIndicator(Modifier.padding(16.dp))
        } else {
            for (ride in list.filterIsInstance<ScheduledRide>()) {
                Column(Modifier.fillMaxWidth().clickable { viewModel.onCancelRide(ride.rideId) }.padding(vertical = 12.dp)) {
                    Text(ride.dateInfo, style = MaterialTheme.typography.titleSmall)
                    Text("${ride.startPlace} → ${ride.endPlace}")
                    // the rider's comment to the driver, under its label, when the ride has one
                    ride.comment?.let { Text(strings.getString("comment")); Text(it) }
                }
            }
        }
    }
}
