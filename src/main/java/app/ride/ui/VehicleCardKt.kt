/*
 * Builds the Compose content of a vehicle card and the row that shows a vehicle's type, title and
 * fuel details. VehicleCard chooses between a manual-lock layout and a regular details layout, and
 * wires each button to a RideViewModel call, launching some of them in a coroutine scope that
 * belongs to the card. In both layouts the options section is composed only while the view model's
 * matching expanded state is true. VehicleTypeRow splits its width evenly between an image slot
 * and a text column, whose sizes, colors and fuel icon depend on CardLayout and FuelType. longHash
 * folds a Long into an Int.
 */
package app.ride.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tormevan.theme.Palette
import app.i18n.Translations
import app.payment.PaymentMethod
import app.plans.RidePlan
import app.pricing.Price
import app.ride.RideState
import app.ride.RideViewModel
import app.ride.VehicleBadge
import app.vehicle.api.CardLayout
import app.vehicle.api.FuelType
import app.vehicle.ui.VehicleImageContent
import kotlinx.coroutines.launch
import tormevan.rider.data.vehicle.Vehicle
import java.util.Locale

/**
 * Card content for a single vehicle.
 *
 * Shows the manual lock layout when manual locks are available and the vehicle is not booked,
 * otherwise the regular vehicle details.
 */
@Composable
fun VehicleCard(
    translations: Translations,
    vehicle: Vehicle,
    onVehicleClick: Function1<Vehicle, Unit>,
    viewModel: RideViewModel,
    options: List<*>,
    selectedOptionIds: Set<*>,
    extras: List<*>,
    manualLocks: List<*>,
    isBooked: Boolean,
    subtitle: String,
    price: Price,
    promoCode: String,
    rangeText: String,
    batteryText: String,
    unavailableVehicleIds: List<String>,
    showOptions: Boolean,
    ridePlan: RidePlan,
    paymentMethod: PaymentMethod,
    rideState: RideState
) {
    // The lifecycle is read once per composition and becomes the key of the LaunchedEffect at the
    // end of this function.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // This scope is cancelled when the card leaves composition, and any unlock or start-ride
    // coroutine launched from it is cancelled with it.
    val scope = rememberCoroutineScope()
    Column {
        // Recomputed only when the lock list or the booking flag changes: an empty list gives
        // false whatever isBooked is, and a non-empty list with isBooked false gives true.
        val showManualLock = remember(manualLocks, isBooked) {
            manualLocks.isNotEmpty() && !isBooked
        }
        // Both branches share this lambda, and it runs only inside their optionsContent while the
        // matching expanded flag is true; showManualLock is passed on so VehicleOptions knows
        // which layout is hosting it.
        val vehicleOptions: @Composable () -> Unit = {
            VehicleOptions(
                vehicle,
                paymentMethod,
                translations,
                options,
                ridePlan,
                showOptions,
                showManualLock,
                selectedOptionIds,
                extras,
                viewModel
            )
        }
        // The first available badge text wins
        val badge = remember(vehicle) {
            // Promo is checked first, then discount, then info, and the badge is null when all
            // three are null; promo and info use the same colors, and promo is the only one with
            // no resource id.
            vehicle.promoBadge?.let { VehicleBadge(it, Color.White, Palette.accent, null) }
                ?: vehicle.discountBadge?.let { VehicleBadge(it, Palette.textPrimary, Palette.textInverse, 2131231195) }
                ?: vehicle.infoBadge?.let { VehicleBadge(it, Color.White, Palette.accent, 2131231169) }
        }
        // Keying on the id string rather than the whole vehicle keeps the membership check below
        // stable while other vehicle fields change.
        val vehicleId = vehicle.id
        // Contains does a linear scan of the list and runs again only when the id or the list
        // changes.
        val isListedUnavailable = remember(vehicleId, unavailableVehicleIds) {
            unavailableVehicleIds.contains(vehicleId)
        }
        // The manual-lock layout is used only when locks exist and the vehicle is not booked;
        // every other case falls to the details layout.
        if (showManualLock) {
            // Collecting here subscribes the card to the state, so a change of the flag recomposes
            // the card and updates both the expanded argument and optionsContent.
            val manualLockExpanded = viewModel.manualLockExpanded.collectAsState()
            val isManualLockExpanded = manualLockExpanded.value
            val onManualLockInfoClick: (String) -> Unit = viewModel::onManualLockInfoClick
            // In this layout a vehicle counts as unavailable when it is on the unavailable list or
            // marked reserved; its reservation count is not consulted here.
            val unavailable = isListedUnavailable || vehicle.isReserved
            val image: @Composable () -> Unit = { VehicleImage(vehicle, translations) }
            // The view model call runs inside a coroutine from the card's scope, so leaving
            // composition cancels an unlock that is still running.
            val onUnlockClick: () -> Unit = {
                scope.launch { viewModel.onUnlockClick(vehicle, isListedUnavailable) }
            }
            // The flag is read when the lambda runs, not when it is created, so the options follow
            // the current value wherever ManualLockVehicleContent composes them.
            val optionsContent: @Composable () -> Unit = {
                if (manualLockExpanded.value) vehicleOptions()
            }
            // Only the list flag is passed here, not the combined unavailable value that also
            // includes isReserved.
            val onReserveClick: () -> Unit = { viewModel.onReserveClick(vehicle, isListedUnavailable) }
            val onDetailsClick: () -> Unit = { viewModel.onVehicleDetailsClick(vehicle) }
            val lockInfo = vehicle.lockInfo
            // Arguments are passed by position, so their order must match the parameter list of
            // ManualLockVehicleContent.
            ManualLockVehicleContent(
                translations,
                image,
                onUnlockClick,
                isManualLockExpanded,
                optionsContent,
                vehicle.lockCode,
                vehicle.lockInstructions,
                vehicle.code,
                onManualLockInfoClick,
                lockInfo,
                badge,
                onVehicleClick,
                unavailable,
                onReserveClick,
                onDetailsClick
            )
        } else {
            val reservationCount = vehicle.reservationCount
            // A null count counts as zero: null or 0 gives false, and 2 gives true.
            val hasReservations = remember(reservationCount) {
                (reservationCount ?: 0) > 0
            }
            // The details layout uses its own expanded state, separate from the manual-lock one.
            val detailsExpanded = viewModel.detailsExpanded.collectAsState()
            val image: @Composable () -> Unit = { VehicleImage(vehicle, translations) }
            val optionsContent: @Composable () -> Unit = {
                if (detailsExpanded.value) vehicleOptions()
            }
            val onStartRide: () -> Unit = {
                scope.launch {
                    // The option ids, promo code, payment method and ride state are the values
                    // captured by this composition when the lambda was built.
                    viewModel.startRide(vehicle, selectedOptionIds, promoCode, paymentMethod, rideState)
                }
            }
            val isDetailsExpanded = detailsExpanded.value
            // Here availability depends on the reservation count or the list; isReserved is not
            // consulted in this layout.
            val unavailable = hasReservations || isListedUnavailable
            val onDetailsClick: () -> Unit = { viewModel.onVehicleDetailsClick(vehicle) }
            val onReserveClick: () -> Unit = { viewModel.onReserveClick(vehicle, isListedUnavailable) }
            val name = vehicle.name
            // Arguments are passed by position, so their order must match the parameter list of
            // VehicleDetailsContent.
            VehicleDetailsContent(
                translations,
                image,
                onVehicleClick,
                name,
                optionsContent,
                onStartRide,
                isDetailsExpanded,
                unavailable,
                onDetailsClick,
                badge,
                isBooked,
                subtitle,
                price,
                rangeText,
                batteryText,
                onReserveClick
            )
        }
    }
    // The effect runs once per lifecycle object, restarts if the owner's lifecycle changes, and is
    // cancelled when the card leaves composition; it sits outside the branch, so it runs for both
    // layouts.
    LaunchedEffect(lifecycle) {
        viewModel.observeLifecycle(lifecycle)
    }
}

/**
 * Vehicle image next to the vehicle type, title and fuel information.
 */
@Composable
fun VehicleTypeRow(
    translations: Translations,
    layout: CardLayout,
    title: String,
    fuelType: FuelType?,
    rangeText: String?,
    batteryLevel: String?,
    distanceText: String?,
    onHeightChanged: (Int) -> Unit = {},
    image: VehicleImageContent = VehicleImageContent {},
    vehicleType: String?
) {
    // IntrinsicSize.Min gives the row a fixed height that both fillMaxHeight children can stretch
    // to, and onSizeChanged reports that height in pixels each time it changes.
    Row(
        modifier = Modifier
            .padding(start = 21.dp, end = 21.dp)
            .onSizeChanged { onHeightChanged(it.height) }
            .height(IntrinsicSize.Min)
    ) {
        // Both children have weight 1, so each takes half of the width left after the 21dp side
        // padding, with a 24dp gap between them from the 12dp inner paddings.
        Box(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxHeight()
                .padding(end = 12.dp)
        ) {
            image()
        }
        Column(
            modifier = Modifier
                .weight(1f, true)
                .fillMaxHeight()
                .padding(start = 12.dp, top = 19.dp)
        ) {
            // Vehicles with FuelType.NONE show the translated type over a large title; a null fuel
            // type goes to the else branch but gets no fuel row.
            if (fuelType == FuelType.NONE) {
                val vehicleTypeName = remember(translations, vehicleType) {
                    if (vehicleType == null) {
                        ""
                    } else {
                        // Lowercasing with Locale.ROOT keeps the key the same on every device
                        // locale, so "Scooter" always becomes "vehicle_type_scooter".
                        translations.translate("vehicle_type_" + vehicleType.lowercase(Locale.ROOT))
                    }
                }
                CardText(
                    text = vehicleTypeName,
                    color = Palette.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                CardText(
                    text = title,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Palette.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // SIMPLE gives a smaller secondary-colored title, and EXTENDED a larger
                // primary-colored one.
                val titleColor = remember(layout) {
                    when (layout) {
                        CardLayout.SIMPLE -> Palette.textSecondary
                        CardLayout.EXTENDED -> Palette.textPrimary
                    }
                }
                val titleSize = remember(layout) {
                    when (layout) {
                        CardLayout.SIMPLE -> 12.sp
                        CardLayout.EXTENDED -> 14.sp
                    }
                }
                CardText(
                    text = title,
                    color = titleColor,
                    fontSize = titleSize,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                if (fuelType != null) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Drawable for the fuel type, electric icons depend on the battery level
                        val fuelIcon = remember(layout, fuelType, batteryLevel) {
                            // For ELECTRIC the icon depends on the battery level: "FULL" and "LOW"
                            // each have an icon, and any other value, null included, gets a third;
                            // GASOLINE uses the same resource in both layouts, and any other fuel
                            // type gets null.
                            when (layout) {
                                CardLayout.SIMPLE -> when (fuelType) {
                                    FuelType.ELECTRIC -> when (batteryLevel) {
                                        "FULL" -> 2131231144
                                        "LOW" -> 2131231145
                                        else -> 2131231146
                                    }

                                    FuelType.GASOLINE -> 2131231235
                                    else -> null
                                }

                                CardLayout.EXTENDED -> when (fuelType) {
                                    FuelType.ELECTRIC -> when (batteryLevel) {
                                        "FULL" -> 2131231147
                                        "LOW" -> 2131231148
                                        else -> 2131231149
                                    }

                                    FuelType.GASOLINE -> 2131231235
                                    else -> null
                                }
                            }
                        }
                        // With no icon the fuel text below is still shown.
                        if (fuelIcon != null) {
                            // Only SIMPLE gasoline icons are tinted; all other icons are drawn in
                            // their own colors.
                            val tint: Color? = remember(layout, fuelType) {
                                when (layout) {
                                    CardLayout.SIMPLE -> if (fuelType == FuelType.GASOLINE) Palette.textPrimary else null
                                    CardLayout.EXTENDED -> null
                                }
                            }
                            // In SIMPLE the icon is 14dp high with a minimum width of 16dp; in
                            // EXTENDED it is 10dp high with a minimum width of 14dp.
                            val iconHeight = remember(layout) {
                                when (layout) {
                                    CardLayout.SIMPLE -> 14
                                    CardLayout.EXTENDED -> 10
                                }
                            }
                            val iconWidth = when (layout) {
                                CardLayout.SIMPLE -> 16.dp
                                CardLayout.EXTENDED -> 14.dp
                            }
                            Image(
                                painter = painterResource(fuelIcon),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(iconHeight.dp)
                                    .widthIn(min = iconWidth),
                                colorFilter = tint?.let { ColorFilter.tint(it) }
                            )
                        }
                        // SIMPLE shows rangeText alone, so a null range hides the text; EXTENDED
                        // joins both values around a bullet, for example "12 km • 300 m", and
                        // never gives null.
                        val fuelText = remember(layout, fuelType, rangeText, distanceText) {
                            when (layout) {
                                CardLayout.SIMPLE -> rangeText
                                CardLayout.EXTENDED -> String.format("%s • %s", rangeText, distanceText)
                            }
                        }
                        val fuelTextColor = remember(layout, fuelType) {
                            when (layout) {
                                CardLayout.SIMPLE -> Palette.textPrimary
                                CardLayout.EXTENDED -> Palette.textSecondary
                            }
                        }
                        val fuelTextSize = remember(layout, fuelType) {
                            when (layout) {
                                CardLayout.SIMPLE -> 19
                                CardLayout.EXTENDED -> 12
                            }
                        }
                        // The start padding sets the gap between the icon and the text, or the
                        // start inset when no icon is drawn.
                        if (fuelText != null) {
                            val startPadding = when (layout) {
                                CardLayout.SIMPLE -> 10.dp
                                CardLayout.EXTENDED -> 5.dp
                            }
                            Text(
                                text = fuelText,
                                modifier = Modifier.padding(start = startPadding),
                                color = fuelTextColor,
                                fontSize = fuelTextSize.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 16.sp,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The high 32 bits are XORed into the low 32 bits and the result is truncated: 0x0000000100000002
 * becomes 0x0000000100000003, which gives 3.
 */
fun Long.longHash(): Int {
    return (this xor (this ushr 32)).toInt()
}
