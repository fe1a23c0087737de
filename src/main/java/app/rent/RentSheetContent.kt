/*
 * Draws the rental bottom sheet from state passed in by the caller and sends user actions back
 * out. Tapping a zone field calls onLocationClick, with true for pickup and false for return.
 * Tapping a date field calls viewModel.onDateClick, and the button calls
 * viewModel.showAvailableCars with the given scope. Derived labels, such as zone titles, formatted
 * dates and the timezone text, are cached with remember. They are recomputed only when their
 * inputs change, and zoneTitle resolves zone ids against the zones list.
 */
package app.rent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import colors.AppColors
import androidx.compose.material.Divider
import dimens.SheetDimens
import formatting.formatDateTime
import app.functional.StringProvider
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.database.zone.ZoneEntity
import uikit.localizedString
import theme.LocalAppTheme
import widgets.Dimens
import widgets.PrimaryButton
import widgets.SelectorField
import widgets.is24HourFormat

@Composable
fun RentSheetContent(
    bottomPadding: Int,
    localizer: StringProvider,
    onLocationClick: (Boolean) -> Unit,
    settings: RiderSettings?,
    pickupZoneId: Int?,
    zones: List<ZoneEntity>,
    returnZoneId: Int?,
    rentDates: RentalDates,
    isLoading: Boolean,
    viewModel: RentMapViewModel,
    scope: CoroutineScope,
) {
    // A bottomPadding of 0 falls back to the system navigation bar inset. Any other value is
    // treated as pixels and converted with the current density, so 84 at density 2.0 becomes
    // 42.dp.
    Column(
        modifier = if (bottomPadding == 0) {
            Modifier.navigationBarsPadding()
        } else {
            Modifier.padding(bottom = with(LocalDensity.current) { bottomPadding.toDp() })
        }
    ) {
        Text(
            text = localizedString(localizer, "rent.sheet.title"),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 18.dp),
            color = AppColors.textPrimary,
            fontSize = Dimens.size(20),
            fontWeight = FontWeight.Bold,
            lineHeight = Dimens.size(26)
        )

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.divider
        )

        Column(modifier = Modifier.padding(start = 24.dp, end = 24.dp)) {
            // The label is recomputed only when the pickup id, the zone list or the localizer
            // changes, so recompositions for other reasons reuse it.
            val startZoneLabel = remember(pickupZoneId, zones, localizer) {
                zoneTitle(localizer, zones, pickupZoneId)
            }
            // The wrapping lambda is remembered per onLocationClick, so the field gets the same
            // instance across recompositions.
            SelectorField(
                localizedString(localizer, "rent.sheet.pickup.location"),
                startZoneLabel,
                remember(onLocationClick) { { onLocationClick(true) } }
            )
            Spacer(modifier = Modifier.height(5.dp))
            val endZoneLabel = remember(returnZoneId, zones, localizer) {
                zoneTitle(localizer, zones, returnZoneId)
            }
            // Passing false tells the same callback that the return selector was tapped.
            SelectorField(
                localizedString(localizer, "rent.sheet.return.location"),
                endZoneLabel,
                remember(onLocationClick) { { onLocationClick(false) } }
            )

            // When settings is null, both date fields are omitted entirely, while the zone fields
            // and the button still show.
            settings?.let { settingsValue ->
                Row(
                    modifier = Modifier.padding(top = 5.dp)
                ) {
                    // The country time format and the device 24-hour flag are both remember keys
                    // below, so a change to either reformats the shown dates.
                    val timeFormat = settingsValue.formatTimeCountryCode12Hour
                    val is24Hour = is24HourFormat()
                    // Both columns use weight(1f), so they split the row width left after the
                    // 24.dp spacer evenly.
                    Column(modifier = Modifier.weight(1f)) {
                        val pickupDateLabel = remember(localizer) { localizer.get("rent.sheet.pickup.date") }
                        val pickupDate = remember(rentDates.startDate, is24Hour, timeFormat) {
                            // LocalDateTime.parse throws on an empty or non-ISO string, so an empty
                            // startDate shows an empty value instead of being parsed.
                            if (rentDates.startDate.isEmpty()) "" else
                            formatDateTime(LocalDateTime.parse(rentDates.startDate), localizer, is24Hour, timeFormat)
                        }
                        // Both date fields pass the same viewModel::onDateClick reference.
                        SelectorField(pickupDateLabel, pickupDate, viewModel::onDateClick)
                    }
                    Spacer(modifier = Modifier.width(24.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        val returnDateLabel = remember(localizer) { localizer.get("rent.sheet.return.date") }
                        // Same empty guard as the pickup date: an empty endDate shows as blank
                        // instead of being parsed.
                        val returnDate = remember(rentDates.endDate, is24Hour, timeFormat) {
                            if (rentDates.endDate.isEmpty()) "" else
                            formatDateTime(LocalDateTime.parse(rentDates.endDate), localizer, is24Hour, timeFormat)
                        }
                        SelectorField(returnDateLabel, returnDate, viewModel::onDateClick)
                    }
                }
            }

            // Time zone of the pickup zone
            val timezoneInfo = remember(zones, pickupZoneId) {
                // A null pickupZoneId or an id with no matching zone yields an empty string. The
                // Text is still laid out with its top padding.
                zones.firstOrNull { it.id == pickupZoneId }?.timezoneInfo.orEmpty()
            }
            Text(
                text = timezoneInfo,
                modifier = Modifier.padding(top = 7.dp),
                color = AppColors.textSecondary,
                fontSize = Dimens.size(14),
                fontWeight = FontWeight.Medium,
                lineHeight = Dimens.size(19)
            )
        }

        // The button is enabled only when startDate is non-empty, and endDate is not checked.
        // isLoading is forwarded so the button can show progress.
        PrimaryButton(
            onClick = { viewModel.showAvailableCars(scope) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 29.dp, end = 24.dp, bottom = SheetDimens.buttonBottom),
            enabled = rentDates.startDate.isNotEmpty(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalAppTheme.current.primary,
                disabledBackgroundColor = AppColors.disabled
            ),
            text = localizedString(localizer, "rent.sheet.show.available.cars"),
            cornerPercent = 50,
            uppercase = false,
            isLoading = isLoading,
            progressColor = LocalAppTheme.current.primaryVariant
        )
    }
}

/**
 * A null zoneId maps to the localized "rent.all" label. An id with no matching zone, or a zone
 * whose badge or title is null, yields an empty string.
 */
private fun zoneTitle(
    localizer: StringProvider,
    zones: List<ZoneEntity>,
    zoneId: Int?
): String {
    if (zoneId == null) return localizer.get("rent.all")
    return zones.firstOrNull { it.id == zoneId }?.badge?.title.orEmpty()
}
