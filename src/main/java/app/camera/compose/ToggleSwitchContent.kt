/*
 * Draws a toggle rail that can show a loading spinner in its place, and a payment-success alert.
 * ToggleWithRail puts the rail and the spinner in one Box, so the spinner covers the same area the
 * rail takes up. The alert uses the same key scheme as PaymentExpiredNotice.
 */
package app.camera.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import app.theme.LocalThemeColors
import app.toggle.Palette
import app.camera.compose.ColorDefaults.createContentColors
import app.functional.StringProvider
import app.navigation.WebPaymentNavAction
import app.ride.ui.showLocationAlertWithOptions
import app.lifecycle.ui.buttonLabel
import app.ui.compose2.ContentColors
import app.toggle.ToggleRail
import java.util.Locale

/**
 * The last four default colors are disabled variants: the enabled ones at half alpha, with the two
 * track colors composited over white.
 */
@Composable
fun ToggleWithRail(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    state: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ContentColors = createContentColors(
        Color.White,
        LocalThemeColors.current.background,
        1.0f,
        Palette.uncheckedThumb,
        Palette.uncheckedTrack,
        1.0f,
        Color.White,
        LocalThemeColors.current.background.copy(alpha = 0.5f).compositeOver(Color.White),
        Palette.uncheckedThumb.copy(alpha = 0.5f),
        Palette.uncheckedTrack.copy(alpha = 0.5f).compositeOver(Color.White)
    ),
    isLoading: Boolean = false,
) = Box(modifier) {
    // While loading, alpha 0 hides the rail but it keeps its place in the layout, so the Box keeps
    // its size.
    ToggleRail(
        isActive = isChecked,
        onActivate = onCheckedChange,
        isEnabled = isEnabled,
        state = state,
        colors = colors,
        modifier = Modifier.alpha(if (isLoading) 0.0f else 1.0f),
    )

    // The spinner is centered over the hidden rail and uses the theme's background color.
    when(isLoading) {
        (true) -> CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = LocalThemeColors.current.background
        )
        else -> {}
    }
}

/**
 * The message key is the lowercased email plus ".payment.success". Unlike the expired notice, no
 * onDismiss is passed here.
 */
@Composable
fun PaymentSuccessNotice(
    provider: StringProvider,
    emailAddress: String,
    openClubBilling: WebPaymentNavAction
) = showLocationAlertWithOptions(
    image = "\ud83d\ude0e",
    message = (
        provider.buttonLabel(emailAddress.lowercase(Locale.ROOT) + ".payment.success")

    ),
    buttonText = provider.buttonLabel("close.button"),
    onButtonClick = openClubBilling
);
