package app.rent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import colors.AppColors
import formatting.formatDateTime
import java.time.LocalDateTime

/** What the rider does on the rental card (RentCardContent's onAction). */
sealed interface RentCardAction {
    /** Back to the car list: the chosen model is dropped. */
    object Close : RentCardAction
    object ReturnDateClicked : RentCardAction
    object PackageClicked : RentCardAction
    object PaymentMethodClicked : RentCardAction
    data class OptionClicked(val option: RentCardOption) : RentCardAction
}

/** One row under the payment method of the card (an add-on: its title, price and description). */
data class RentCardOption(val title: String, val subtitle: String, val details: String)

/** The card's key text: a key without a text reads as the key. */
fun StringProvider.text(key: String): String = get(key)

/** The return date as the card shows it (the sheet's date format). */
fun formatReturnDate(dateTime: LocalDateTime, strings: StringProvider, is24Hour: Boolean, countryCode12Hour: String): String =
    formatDateTime(dateTime, strings, is24Hour, countryCode12Hour)

/** [label] over [text]; with [fill] the pair takes the row's free width. */
@Composable
fun RowScope.LabeledText(label: String, text: String, fill: Boolean = true) {
    Column((if (fill) Modifier.weight(1f) else Modifier).padding(end = 4.dp)) {
        Text(label, color = AppColors.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp, maxLines = 1)
        Text(text, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 19.sp, maxLines = 2)
    }
}

/** The card's head: the model, its type, plate and rental code, the state and the back action. */
@Composable
fun RentalDetails(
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
) {
    Column(Modifier.fillMaxWidth().padding(start = 24.dp, top = 8.dp, end = 24.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Column(Modifier.weight(1f)) {
                Text(vehicleName, color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                Text(vehicleType, color = AppColors.textSecondary, fontSize = 14.sp)
            }
            // Going back is offered only before the booking exists and while nothing is in flight.
            if (status == "BOOK" && !isLoading) {
                Text(
                    strings.text("rent.card.back"),
                    Modifier.clickable { onAction(RentCardAction.Close) }.padding(8.dp),
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        if (plateNumber.isNotEmpty()) Text(plateNumber, color = AppColors.textPrimary, fontSize = 14.sp)
        if (rentalCode.isNotEmpty()) {
            Text("${strings.text("rent.card.code")} $rentalCode", color = AppColors.textSecondary, fontSize = 14.sp)
        }
        if (status != "BOOK") {
            Text(strings.text("rent.card.status.${status.lowercase()}"), color = AppColors.textSecondary, fontSize = 14.sp)
        }
    }
}

/** Pick-up and return of the booking: places and times. */
@Composable
fun BookingDetails(
    returnLocation: String,
    pickupLocation: String,
    dates: RentalDates,
    currencySymbol: String?,
    status: String,
    onAction: (RentCardAction) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp)) {
        Row(Modifier.fillMaxWidth()) {
            LabeledText(pickupLocation, dates.startDate.replace('T', ' '))
        }
        // a booking that can be extended (its latest return given): a tap on its return opens the calendar
        Row(Modifier.fillMaxWidth().padding(top = 8.dp).then(if (status == "BOOKED" && currencySymbol != null) Modifier.clickable { onAction(RentCardAction.ReturnDateClicked) } else Modifier)) {
            LabeledText(returnLocation, dates.endDate.replace('T', ' '))
        }
    }
}

/** The chosen package: its name, what it covers and its price; a tap lets the rider change it. */
@Composable
fun BookingPackageRow(title: String, subtitle: String, price: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)) {
        LabeledText(title, subtitle)
        Text(price, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The payment method of the booking; a tap opens the choice. */
@Composable
fun PaymentMethodRow(strings: StringProvider, method: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)) {
        LabeledText(strings.text("rent.card.payment.method"), method)
    }
}

/** One option (add-on) row: title and price, with its description under them. */
@Composable
fun RentOptionRow(strings: StringProvider, title: String, subtitle: String, details: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)) {
        LabeledText(title, details)
        Text(subtitle, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
