/*
 * Lays out the body of a rental card shown in a bottom sheet. The status string selects which
 * sections appear: booking times for BOOK and BOOKED, return location and date for RIDE, and a
 * package row only for BOOK. A white card with the payment method row and one row per option
 * follows. The column gets a trailing spacer sized from returnButtonElevationDp, and a 24dp white
 * strip is drawn in the same Box. Every tap is reported to onAction as a RentCardAction; the two
 * MutableState parameters are only read here.
 */
package app.rent

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.BottomSheetState
import app.functional.StringProvider
import colors.AppColors as Palette
import widgets.is24HourFormat
import tormevan.rider.data.app.RiderSettings
import java.time.LocalDateTime

@Composable
fun RentCardContent(
    bottomSheetState: BottomSheetState,
    scrollState: ScrollState,
    strings: StringProvider,
    status: String,
    vehicleName: String,
    vehicleType: String,
    plateNumber: String,
    rentalCode: String,
    cardWidth: Float,
    isLoading: Boolean,
    isActive: Boolean,
    isReturnable: Boolean,
    rideCount: Int,
    onAction: (RentCardAction) -> Unit,
    rideArgs: RentalDates,
    currencySymbol: String?,
    returnButtonElevationDp: Float,
    returnLocationMutableState: MutableState<String?>,
    locationMutableState: MutableState<String?>,
    riderSettings: RiderSettings?,
    rideItem: String?,
    selectedVehicleAssignment: String,
    hourlyRate: String,
    getStickyBottomDisplayCondition: String,
    options: List<RentCardOption>,
) {
    // The white strip is the Box's second child, so it draws over the column, placed by the Box's
    // default alignment.
    Box {
        // Content only scrolls while the sheet is expanded
        Column(if (bottomSheetState.isExpanded) Modifier.verticalScroll(scrollState) else Modifier) {
            RentalDetails(
            strings = strings,
            status = status,
            vehicleName = vehicleName,
            vehicleType = vehicleType,
            plateNumber = plateNumber,
            rentalCode = rentalCode,
            cardWidth = cardWidth,
            isLoading = isLoading,
            isActive = isActive,
            isReturnable = isReturnable,
            rideCount = rideCount,
            onAction = onAction,
        )
        // BOOKED also shows booking details, but the package row below requires BOOK.
        if (status == "BOOK" || status == "BOOKED") {
            Spacer(Modifier.height(16.dp))

            // Pickup and return times
            val safeBookingRideMode = returnLocationMutableState.value ?: ""
            val safeBookingRideModeSetOf = locationMutableState.value ?: ""

            BookingDetails(safeBookingRideMode, safeBookingRideModeSetOf, rideArgs, currencySymbol, status, onAction)
        }
        Spacer(Modifier.height(16.dp))
        // RIDE is the only status that shows the return location and date card.
        if (status == "RIDE") {
            Column(
                Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .background(Color.White)
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                ) {
                    val safeLastLocationMutableStateOfString = returnLocationMutableState.value ?: ""
                    LabeledText(strings.text("rent.card.return.location"), safeLastLocationMutableStateOfString)

                    // Return date
                    riderSettings?.let { settings ->
                        val is24Hour = is24HourFormat()
                        // Keyed on the provider, so the label is looked up again only when a
                        // different StringProvider instance arrives.
                        val returnDateLabel = remember(strings) { strings["rent.card.return.date"] }
                        // Reformatted only when the end date, the 24-hour setting or the country
                        // code changes. LocalDateTime.parse needs an ISO local date-time without
                        // an offset and throws DateTimeParseException otherwise.
                        val timeDisplayMode = remember(rideArgs.endDate, is24Hour, settings.formatTimeCountryCode12Hour) {
                            formatReturnDate(LocalDateTime.parse(rideArgs.endDate), strings, is24Hour, settings.formatTimeCountryCode12Hour)
                        }
                        // With a currency symbol, the date becomes tappable and underlined, wraps
                        // to two lines and sends ReturnDateClicked. weight(1f) gives it the row
                        // width left after the location.
                        if (currencySymbol != null) {
                            Column(
                                Modifier
                                    .clickable(onClick = { onAction(RentCardAction.ReturnDateClicked) })
                                    .weight(1f)
                                    .padding(start = 4.dp)
                            ) {
                                Text(
                                    returnDateLabel,
                                    color = Palette.textSecondary,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp,
                                    maxLines = 1,
                                )
                                Text(
                                    timeDisplayMode,
                                    color = Palette.textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    textDecoration = TextDecoration.Underline,
                                    lineHeight = 19.sp,
                                    maxLines = 2,
                                )
                            }
                        } else {
                            // Without a currency symbol the date is plain labeled text; false is
                            // passed as the third argument.
                            LabeledText(returnDateLabel, timeDisplayMode, false)
                        }
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
        }
        Column(
            Modifier
                .clip(RoundedCornerShape(18.dp))
                .background(Color.White)
                .padding(top = 16.dp, bottom = 16.dp)
        ) {
            // The divider after the package row separates it from the payment method row.
            if (status == "BOOK" && rideItem != null) {
                BookingPackageRow(
                    title = rideItem,
                    subtitle = selectedVehicleAssignment,
                    price = hourlyRate,
                    onClick = { onAction(RentCardAction.PackageClicked) },
                )
                HorizontalDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = Palette.divider,
                )
            }
            // Always shown, with getStickyBottomDisplayCondition passed as its second argument.
            PaymentMethodRow(strings, getStickyBottomDisplayCondition, { onAction(RentCardAction.PaymentMethodClicked) })
            // Each option is preceded by a divider, so two options give: payment row, divider,
            // option, divider, option. The index is unused.
            options.forEachIndexed { _, option ->
                HorizontalDivider(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = Palette.divider,
                )
                RentOptionRow(strings, option.title, option.subtitle, option.details, { onAction(RentCardAction.OptionClicked(option)) })
            }
        }
        // Height is the elevation plus 16, so 8f gives 24.dp at the end of the scrollable content.
        Spacer(Modifier.height((returnButtonElevationDp + 16).dp))
        }
        // Fixed 24dp white strip that does not scroll with the column.
        Box(
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(24.dp)
        )
    }

}
