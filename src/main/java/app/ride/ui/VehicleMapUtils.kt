/*
 * Draws vehicle markers on a map, refreshes single markers, and picks payment form fields.
 * showVehicleMarker builds one circular icon from a hex color and hands it, along with the vehicle
 * lists and callbacks, to two effects that each restart when one of their keys changes.
 * updateVehicleMarker redraws a marker through showSpeedometerIcon only when the vehicle moved,
 * turned, changed state or was flagged as changed. distanceToVehicle and createStep are standalone
 * helpers.
 */
package app.ride.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import form.FieldId
import kotlinx.coroutines.delay
import mapeffects.renderSelectedVehicle
import mapeffects.renderVehicleMarkers
import mapmarkers.MapMarker
import mapmarkers.MarkerIcon
import mapview.MapController
import markerdata.MarkerData
import payment.ApplePaySpec
import payment.BillingSpec
import payment.FieldSpec
import payment.FieldType
import payment.GooglePaySpec
import payment.MadaSpec
import payment.SepaMandateSpec
import paymentconfig.PaymentMethodsConfig
import tormevan.rider.R
import tormevan.rider.data.vehicle.Vehicle
import vehicleicons.loadVehicleIcon

@Composable
fun showVehicleMarker(
    map: MapController,
    onClick: (Vehicle) -> Unit,
    onTouch: () -> Unit,
    onLongClick: (Boolean) -> Unit,
    onAllMarkerClick: () -> Unit,
    markerPosition: List<Vehicle>?,
    showIdle: Boolean?,
    color: String?,
    vehicleNumber: String?,
    showIconWithETA: Boolean?,
    showIdleRides: Boolean?,
    property: (Vehicle) -> Unit,
    destinationPos: Vehicle,
    sourcePos: Vehicle,
    onTouchVehicleMarker: () -> Unit,
    vehicleList: List<Vehicle>?
) {
    val context: Context = LocalContext.current
    val lifecycleRegistry = LocalLifecycleOwner.current.lifecycle

    // The icon is rebuilt only when context or color changes. A null color yields no icon, and
    // that null is passed on to both renderers.
    val markerIcon: MarkerIcon? = remember(context, color) {
        if (color == null) {
            null
        } else {
            // The bitmap side is the 17dp size truncated to whole pixels plus 2px. For example, if
            // dpToPx gives 34, the bitmap is 36x36, the center is 18 and the shadow radius is 17.
            val size: Int = dpToPx(17.0f, context).toInt() + 2 // shadow
            val bitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(bitmap)
            val center: Float = canvas.width / 2.0f

            val paint2: Paint = Paint().apply {
                isDither = true
                isAntiAlias = true
                // The gradient fades from grey at the center to color 0, which is fully
                // transparent, at the rim. Alpha 200 then makes the whole shadow partly
                // see-through.
                shader = RadialGradient(
                    center, center,
                    center - 1,
                    Color.parseColor("#525252"),
                    0, Shader.TileMode.CLAMP
                )
                alpha = 200 // shadow
            }
            canvas.drawCircle(center, center, center - 1, paint2)

            // color must be a hex string without the leading #. parseColor throws
            // IllegalArgumentException for text it cannot parse.
            val fillColor = Color.parseColor("#".plus(color))
            val paint: Paint = Paint().apply {
                this.color = fillColor
                style = Paint.Style.FILL
                isDither = true
                isAntiAlias = true
            }

            // marker
            val f: Float = dpToPx(14.0f, context).toInt() / 2.0f // marker
            canvas.drawCircle(center, center, f, paint)
            val f2 = dpToPx(10.5f, context).toInt() / 2.0f // stroke
            paint.color = Color.WHITE
            canvas.drawCircle(center, center, f2, paint)
            markerIconFrom(bitmap)
        }
    }

    // Any key change cancels the running renderVehicleMarkers call and starts a new one. The
    // callbacks are not keys.
    LaunchedEffect(
        map,
        markerPosition,
        markerIcon,
        showIdle,
        showIconWithETA,
        showIdleRides,
        vehicleNumber,
        lifecycleRegistry
    ) {
        renderVehicleMarkers(
            showIdle,
            markerIcon,
            showIconWithETA,
            markerPosition,
            showIdleRides,
            vehicleNumber,
            lifecycleRegistry,
            onClick,
            property,
            onTouch,
            vehicleList,
            destinationPos,
            context,
            map,
            onLongClick
        )
    }

    // This effect restarts only when map, destinationPos, vehicleNumber or markerIcon changes, so
    // changes to the vehicle list or the idle flags alone do not rerun it.
    LaunchedEffect(map, destinationPos, vehicleNumber, markerIcon) {
        renderSelectedVehicle(
            markerIcon,
            vehicleNumber,
            onClick,
            sourcePos,
            destinationPos,
            onTouchVehicleMarker,
            vehicleList,
            showIdle,
            onAllMarkerClick,
            showIconWithETA,
            showIdleRides,
            context
        )
    }
}

suspend fun updateVehicleMarker(
    context: Context,
    map2: MapMarker,
    sourceLayer: MarkerData,
    destinationPos: Vehicle,
    sourcePos: Vehicle,
    vehicleIcon: Int?,
    sourceLayer2: Float,
    motion: Float,
    markerPosition: String?,
) {
    // Does nothing when sourcePos and destinationPos agree on state, position and rotation and
    // sourceLayer is not flagged as changed.
    if (sourcePos.state != destinationPos.state ||
        sourcePos.currentPosition != destinationPos.currentPosition ||
        sourcePos.rotate != destinationPos.rotate ||
        sourceLayer.changed
    ) {
        // The vehicle whose id equals vehicleIcon is drawn as selected, using motion as its
        // rotation and the markerPosition string. Every other vehicle is drawn unselected, using
        // sourceLayer2 as its rotation and a fixed color string. A null vehicleIcon selects no
        // vehicle.
        if (vehicleIcon != null && sourcePos.id == vehicleIcon) {
            showSpeedometerIcon(map2, context, sourcePos, motion, markerPosition, true)
        } else {
            showSpeedometerIcon(map2, context, sourcePos, sourceLayer2, "212121", false)
        }
        map2.setTag(sourceLayer.copy())
        // Suspends for 1ms after each redraw, which lets other coroutines run between marker
        // updates.
        delay(1L)
    }
}

fun distanceToVehicle(vehicle: Vehicle, sourceLayer: Location): Float {
    // Returns a distance in meters only for a vehicle that is not ready to book and has no
    // positive requestId; a null requestId counts as 0. Any other vehicle, such as a bookable one,
    // gets -1.
    if (!vehicle.isReadyToBook && (vehicle.requestId ?: 0) <= 0) {
        return vehicle.position.toLocation().distanceTo(sourceLayer)
    }
    return -1.0f
}

fun showSpeedometerIcon(
    sourceLayer: MapMarker,
    context: Context,
    vehicle: Vehicle,
    markerRotation: Float,
    rememberUpdatedDotMarker1: String?,
    selected: Boolean
) {
    // Rotation is applied at once, while the icon is set only when loadVehicleIcon invokes the
    // callback.
    sourceLayer.setRotation(markerRotation)
    loadVehicleIcon(
        sourceLayer,
        context,
        vehicle,
        { icon: MarkerIcon -> sourceLayer.setIcon(icon) },
        rememberUpdatedDotMarker1,
        selected
    )
}

// A mode of 3 always keeps the field, a mode of 2 drops it; otherwise the field stays when its id is enabled.
fun FieldType.createStep(
    enabledPayment: List<String>,
    includeAll: Boolean,
    paymentDefault: PaymentMethodsConfig,
): FieldSpec? {
    // The branch is chosen by ordinal, the declaration position of the FieldType constant, so
    // reordering the constants changes which spec each one gets. Case 4 reuses the billing mode
    // but builds a BillingSpec with includeAll set. Case 5 ignores enabledPayment and
    // paymentDefault and returns the SEPA spec only when includeAll is true.
    return when (ordinal) {
        0 -> {
            val step = ApplePaySpec()
            val mode = paymentDefault.applePay
            if (mode == 3 || (enabledPayment.contains(step.id) && mode != 2)) step else null
        }

        1 -> {
            val step = GooglePaySpec()
            val mode = paymentDefault.googlePay
            if (mode == 3 || (enabledPayment.contains(step.id) && mode != 2)) step else null
        }

        2 -> {
            val step = MadaSpec()
            val mode = paymentDefault.mada
            if (mode == 3 || (enabledPayment.contains(step.id) && mode != 2)) step else null
        }

        3 -> {
            val step = BillingSpec()
            val mode = paymentDefault.billing
            if (mode == 3 || (enabledPayment.contains(step.id) && mode != 2)) step else null
        }

        4 -> {
            val step = BillingSpec(includeAll = true)
            val mode = paymentDefault.billing
            if (mode == 3 || (enabledPayment.contains(step.id) && mode != 2)) step else null
        }

        5 -> {
            FieldId.of("sepa_mandate").let {
                SepaMandateSpec(R.string.sepa_mandate, it).takeIf { _ ->
                    includeAll
                }
            }
        }

        else -> null
    }
}
