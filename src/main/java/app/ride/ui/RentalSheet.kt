/*
 * Builds the rental browse sheet and two small helpers. RentalBrowseSheet collects the view
 * model's map items, header, pricing, extras and chosen vehicle. It passes them, with the local UI
 * config and rider settings, to the sheet content inside a rounded, elevated surface. It reports
 * the surface's measured height through onHeightChanged, so the caller can follow the sheet's
 * size. RentalInfoItem is a tappable title and subtitle row closed by a divider. formatSafely and
 * colorOrDefault fall back instead of producing a formatted string or a parsed colour.
 */
package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tormevan.app.ui.config.LocalUiConfig
import tormevan.app.ui.screens.home.rental.RentalViewModel
import tormevan.app.ui.settings.LocalRiderSettings
import tormevan.app.ui.theme.RiderColors
import timber.log.Timber

@Composable
fun RentalBrowseSheet(
    onLocationClick: (Boolean) -> Unit,
    bottomOffset: Int,
    onHeightChanged: (Int) -> Unit,
    viewModel: RentalViewModel,
) {
    val uiConfig = LocalUiConfig.current
    val settings = LocalRiderSettings.current
    val scope = rememberCoroutineScope()
    // Each flow is collected with collectAsState, so any new emission recomposes the sheet with
    // the latest values.
    val mapItems by viewModel.mapItems.collectAsState()
    val sheetHeader by viewModel.sheetHeader.collectAsState()
    val sheetPricing by viewModel.sheetPricing.collectAsState()
    val sheetExtras by viewModel.sheetExtras.collectAsState()
    val selectedVehicle by viewModel.selectedVehicle.collectAsState()

    Surface(
        modifier = app.camera.compose.D2.f(Modifier.fillMaxWidth())
            .padding(top = 4.dp)
            .onGloballyPositioned { onHeightChanged(it.size.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.f,
        elevation = 14.dp,
    ) {
        RentalBrowseSheetContent(
            bottomOffset,
            uiConfig,
            onLocationClick,
            settings,
            sheetHeader,
            mapItems,
            sheetPricing,
            viewModel,
            selectedVehicle,
            sheetExtras,
            scope,
        )
    }
}

@Composable
fun RentalInfoItem(title: String, subtitle: String, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .clickable { onClick() },
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(top = 8.dp),
            color = RiderColors.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.f,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 4.dp),
            color = RiderColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.h,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
            maxLines = 1,
        )
        Divider(modifier = Modifier.padding(top = 8.dp), color = RiderColors.divider)
    }
}

fun formatSafely(format: String, vararg args: Any): String {
    return try {
        // A format whose placeholders don't match the args throws, for example "%d" given a
        // String, and lands in the catch.
        format.format(*args)
    } catch (e: Exception) {
        Timber.tag("formatSafely")
        FirebaseCrashlytics.getInstance().log("formatSafely | $format")
        FirebaseCrashlytics.getInstance().recordException(e)
        // On failure the raw, unformatted pattern is returned, after the pattern and the exception
        // are sent to Crashlytics.
        format
    }
}

fun colorOrDefault(default: Color, hex: String?): Color {
    // A missing "#" is added, so "FF0000" and "#FF0000" give the same colour; a null hex gives the
    // default, while a string parseColor rejects still throws to the caller.
    return hex?.let { Color(android.graphics.Color.parseColor(if (it.startsWith("#")) it else "#$it")) } ?: default
}
