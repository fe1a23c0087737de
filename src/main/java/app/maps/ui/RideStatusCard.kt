/*
 * Draws the in-ride card as one Compose column: a status title with the vehicle's colour, model
 * and plate, a divider, the driver's photo and name with an optional call button, the pickup and
 * destination rows, and a cancel row. The single composable reads the ride status in several
 * places, so that one value picks the title text, hides the call button, flags the destination row
 * and chooses the bottom spacing. All actions go back through the caller's lambdas, and text comes
 * from the given StringProvider.
 */
package app.maps.ui

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cache2.RideStatus
import app.ride.ui.RideAddressRow
import app.strings.StringProvider
import app.strings.compose.rememberTranslation
import app.tormevan.theme.Palette
import coil.compose.AsyncImage
import tormevan.rider.R
import tormevan.rider.data.taxi.Driver

/**
 * Stateless card whose layout depends only on its arguments; `note` is the only nullable input and
 * adds a trailing label when it is set.
 */
@Composable
fun RideStatusCard(
    pickupAddress: String,
    rideStatus: RideStatus,
    destinationAddress: String,
    onCancelClick: () -> Unit,
    note: String?,
    stringResolver: StringProvider,
    driver: Driver,
    onMessageClick: () -> Unit,
    onCallClick: () -> Unit
) =
    Column {
        // IntrinsicSize.Min height makes the row as tall as its tallest child, so the optional
        // note centres against the two-line column beside it.
        Row(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // Keyed on both status and resolver, so the title is looked up again only when one
                // of them changes, not on every recomposition.
                val rideText = remember(rideStatus, stringResolver) {
                    // Only DriverOnTheWay and DriverStandBy get their own titles; RideAccepted,
                    // RideStarted and any other status all fall through to the in-process key.
                    when (rideStatus) {
                        RideStatus.DriverOnTheWay -> "taxi.ride.title.car.on.way"
                        RideStatus.DriverStandBy -> "taxi.ride.title.car.waiting"
                        else -> "taxi.ride.title.in.process"
                    }.let { titleKey ->
                        stringResolver.resolve(titleKey)
                    }
                }
                Text(
                    text = rideText,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    color = Palette.Blue,
                    fontSize = 16.sp,
                    fontWeight = F1.z_2.h,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // parseColor accepts "#RRGGBB" or "#AARRGGBB", so vehicleColorHex must be 6 or
                    // 8 hex digits without a leading '#': "FF0000" becomes "#FF0000", which is
                    // red. Any other form makes parseColor throw IllegalArgumentException during
                    // composition.
                    val color = remember(driver.vehicleColorHex) {
                        ComposeColor(
                            Color.parseColor(
                                "#${driver.vehicleColorHex}"
                            )
                        )
                    }
                    // Vehicle colour dot with a thin outline
                    Box(
                        modifier = Modifier
                            .size(13.dp)
                            .background(Palette.Teal, CircleShape)
                            .padding(1.dp)
                            .background(color, CircleShape)
                    )
                    // weight(1f, fill = false) lets the model name take no more than the space
                    // left after the plate chip, so a long model is cut off while the plate keeps
                    // its full width.
                    Text(
                        text = driver.vehicleModel,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f, fill = false),
                        color = Palette.Teal,
                        fontSize = 14.sp,
                        fontWeight = F1.z_2.f,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                    // Padding before the background sets the gap from the model name, and padding
                    // after it sets the inset inside the chip; swapping the order would move the
                    // chip's edge.
                    Text(
                        text = driver.vehicleNumber,
                        modifier = Modifier
                            .padding(start = 7.dp)
                            .background(Palette.ChipBackground, RoundedCornerShape(6))
                            .padding(8.dp, 1.dp, 8.dp, 1.dp),
                        color = Palette.Teal,
                        fontSize = 14.sp,
                        fontWeight = F1.z_2.h,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
            }
            // An empty string is not null, so it still adds the 8dp start padding with no visible
            // text.
            if (note != null) {
                Text(
                    text = note,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Palette.Blue,
                    fontSize = 16.sp,
                    fontWeight = F1.z_2.h,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
            }
        }
        // The 43dp bottom padding is the whole gap between the divider and the driver photo row.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 43.dp),
            color = Palette.Divider
        )
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp)
        ) {
            // This spacer and the one at the end share the spare width equally, which keeps the
            // photo and call groups centred together, or the photo alone once the call group is
            // hidden.
            Spacer(Modifier.weight(1f))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The photo and the name below it both call onMessageClick, so either one starts a
                // message.
                AsyncImage(
                    model = driver.photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(62.dp)
                        .clip(CircleShape)
                        .clickable { onMessageClick() }
                )
                // The minimum 40dp height and 62dp width keep a usable tap target even for a very
                // short name. The clip comes before clickable so the press ripple gets rounded
                // corners.
                Box(
                    modifier = Modifier
                        .padding(top = 3.dp)
                        .heightIn(min = 40.dp)
                        .widthIn(min = 62.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onMessageClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = driver.name,
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        color = Palette.Teal,
                        fontSize = 14.sp,
                        fontWeight = F1.z_2.h,
                        lineHeight = 19.sp,
                        maxLines = 1
                    )
                }
            }
            // The call button is left out once the status is RideStarted; every other status shows
            // it.
            if (rideStatus != RideStatus.RideStarted) {
                Spacer(Modifier.width(27.dp))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(62.dp)
                            .clip(CircleShape)
                            .background(Palette.ChipBackground)
                            .clickable { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.img_maps_choose_payment),
                            contentDescription = null,
                            tint = Palette.Teal
                        )
                    }
                    // Uses the same sizing as the name box, so the two caption boxes line up under
                    // their 62dp circles.
                    Box(
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .heightIn(min = 40.dp)
                            .widthIn(min = 62.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onCallClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = rememberTranslation(stringResolver, "taxi.ride.call"),
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            color = Palette.Teal,
                            fontSize = 14.sp,
                            fontWeight = F1.z_2.h,
                            lineHeight = 19.sp,
                            maxLines = 1
                        )
                    }
                }
            }
            Spacer(Modifier.weight(1f))
        }
        Spacer(Modifier.height(7.dp))
        RideAddressRow(2131231403, pickupAddress)
        // The third argument is true only for RideAccepted, the same condition that shows the
        // cancel row below.
        RideAddressRow(2131231401, destinationAddress, rideStatus == RideStatus.RideAccepted)
        if (rideStatus == RideStatus.RideAccepted) {
            Spacer(Modifier.height(4.dp))
            // The first padding lies outside the clip, so the ripple is inset 8dp from the card
            // edges. The second lies inside clickable, so the 16dp by 4dp text inset is still part
            // of the tap area.
            Box(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onCancelClick() }
                    .padding(16.dp, 4.dp, 16.dp, 4.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = rememberTranslation(stringResolver, "taxi.ride.cancel"),
                    color = Palette.Teal,
                    fontSize = 15.sp,
                    fontWeight = F1.z_2.f,
                    lineHeight = 20.sp,
                    maxLines = 1
                )
            }
            // With the cancel row shown, only 1dp is added above the navigation bar inset; without
            // it, 24dp is used so the address rows do not sit on the screen edge.
            Spacer(Modifier.navigationBarsPadding().height(1.dp))
        } else {
            Spacer(Modifier.navigationBarsPadding().height(24.dp))
        }
    }
