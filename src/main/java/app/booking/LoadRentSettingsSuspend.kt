package app.booking

import flows.MappedFlow
import lambdas.StateUpdateLambda
import app.preferences.AppPreferencesData
import app.prefs.SessionPrefs
import java.time.LocalDateTime
import java.time.ZoneId
import tormevan.rider.data.app.RiderSettings
import tg.B_2
import wg.C0_2

class LoadRentSettingsSuspend(
    val viewModel: BookingExtendedViewModel,
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // Reads one value from preferences and converts it to the local zone as the current time.
        val preferences = C0_2.v(viewModel.preferencesStore.data())
        val currentTime = SessionPrefs.toLocalDateTime(preferences as AppPreferencesData)
            .atZone(ZoneId.systemDefault())

        // MappedFlow mode 27 must yield RiderSettings, or the cast throws.
        val rentSettings = C0_2.v(MappedFlow(viewModel.settingsRepository.settings(), 27)) as RiderSettings

        // A start or end date that is not ISO-formatted makes parse throw before any state
        // changes.
        val startTime = LocalDateTime.parse(viewModel.dateSelected.startDate).atZone(ZoneId.systemDefault())
        val endDay = BookingExtendedViewModel.toDayPair(
            viewModel,
            LocalDateTime.parse(viewModel.dateSelected.endDate).atZone(ZoneId.systemDefault())
        )

        // All loaded values go into one state update, so no partial state is seen.
        viewModel.updateState(
            null,
            StateUpdateLambda(viewModel, endDay, currentTime, rentSettings, startTime, 7)
        )
    }
}
