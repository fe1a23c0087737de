/*
 * Gathers what a settings update needs, in this order: a calibrated current time from stored
 * preferences, the first non-null rider settings, and the dialog's start and end dates in the
 * system zone. It then passes them all to viewModel.runAction as one RentSettingsUpdate.
 */
package app.booking

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.preferences.AppPreferencesData
import app.prefs.SessionPrefs
import java.time.LocalDateTime
import java.time.ZoneId
import tormevan.rider.data.app.RiderSettings
import kotlinx.coroutines.CoroutineScope
import wg.C0_2

class LoadRentSettingsSuspend(
    val viewModel: BookingExtendedViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = C0_2.v(viewModel.loadUseCase.data())
        // Throws ClassCastException if the loaded preferences are not AppPreferencesData.
        val currentTime = SessionPrefs.calibratedNow(preferences as AppPreferencesData)
            .atZone(ZoneId.systemDefault())

        // The first settings the app has (they are null until loaded).
        val rentSettings: RiderSettings = viewModel.cancelUseCase.settings().filterNotNull().first()

        // LocalDateTime.parse needs ISO local date-time text and throws DateTimeParseException
        // otherwise, which ends this call before runAction.
        val startTime = LocalDateTime.parse(viewModel.dialogArgs.startDate).atZone(ZoneId.systemDefault())
        val endDay = BookingExtendedViewModel.toCalendarDay(
            viewModel,
            LocalDateTime.parse(viewModel.dialogArgs.endDate).atZone(ZoneId.systemDefault())
        )

        viewModel.runAction(
            null,
            RentSettingsUpdate(viewModel, endDay, currentTime, rentSettings, startTime)
        )
    }
}
