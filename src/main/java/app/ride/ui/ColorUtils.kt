/*
 * Provides a color blend for packed ARGB ints and a Compose panel for an ongoing ride. lerpColor
 * unpacks both colors, converts RGB through srgbToLinear, blends, re-encodes with linearToSrgb and
 * repacks. ActiveRidePanel draws a white card inside a banner-colored frame: a header slot that
 * shows elapsed time, a secondary button, an end-ride button, caller content, an optional copyable
 * locker code, and an optional banner card underneath. The elapsed text is local state written by
 * a DisposableEffect, so it changes only when startTime or endTime change.
 */
package app.ride.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functional.StringProvider
import ride.RideBanner
import theme.Palette as AppColors
import theme.LocalAppColors

object ColorUtils {

    // sRGB transfer functions (gamma-encoded <-> linear light)
    fun srgbToLinear(v: Float): Float = if (v <= 0.04045f) v / 12.92f else Math.pow(((v + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
    /**
     * The threshold equals the other function's 0.04045 divided by 12.92, so the linear and power
     * branches line up and the two functions invert each other.
     */
    fun linearToSrgb(v: Float): Float = if (v <= 0.0031308f) v * 12.92f else (Math.pow(v.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()

    // Interpolates two ARGB colors; RGB channels are blended in linear space, alpha directly.
    fun lerpColor(from: Int, amount: Float, to: Int): Int {
        // Equal colors, or an amount at or outside 0..1, return an endpoint unchanged, so amount
        // is effectively clamped and no pow round-trip error is added.
        if (from == to) return from
        if (amount <= 0f) return from
        if (amount >= 1f) return to

        var a1 = ((from shr 24) and 0xFF) / 255f
        var r1 = srgbToLinear(((from shr 16) and 0xFF) / 255f)
        var g1 = srgbToLinear(((from shr 8) and 0xFF) / 255f)
        var b1 = srgbToLinear((from and 0xFF) / 255f)
        var a2 = ((to shr 24) and 0xFF) / 255f
        var r2 = srgbToLinear(((to shr 16) and 0xFF) / 255f)
        var g2 = srgbToLinear(((to shr 8) and 0xFF) / 255f)
        var b2 = srgbToLinear((to and 0xFF) / 255f)

        // Alpha is blended directly, without the gamma conversion the color channels get.
        val a = a1 + amount * (a2 - a1)
        // Example: halfway from black to opaque white gives linear 0.5, which linearToSrgb turns
        // into about 0.735, so the channel is 188 (0xBC) rather than 128.
        val r = linearToSrgb(r1 + amount * (r2 - r1))
        val g = linearToSrgb(g1 + amount * (g2 - g1))
        val b = linearToSrgb(b1 + amount * (b2 - b1))

        // Every channel rounds to 0..255, so the shifted fields never overlap; alpha 255 shifted
        // by 24 sets the sign bit, giving the usual negative Int for an opaque color.
        return (Math.round(a * 255f) shl 24) or (Math.round(r * 255f) shl 16) or
                (Math.round(g * 255f) shl 8) or Math.round(b * 255f)
    }

    @Composable
    fun ActiveRidePanel(
        strings: StringProvider,
        header: @Composable (@Composable () -> Unit) -> Unit,
        onEndRide: () -> Unit,
        isEndingRide: Boolean,
        bottomContent: @Composable () -> Unit,
        startTime: Long,
        endTime: Long,
        lockerCode: String?,
        clipboardManager: ClipboardManager,
        endRideSubtitle: String,
        banner: RideBanner?,
        onPositioned: (LayoutCoordinates) -> Unit,
        isGroupRide: Boolean,
        onGroupClick: () -> Unit,
        onSecondaryClick: () -> Unit,
    ) {
        // Starts empty and is filled by the effect below after the first composition, so the first
        // frame shows blank header text.
        var elapsedText by remember { mutableStateOf("") }
        // The outer background takes the banner's color, so the area around the white card matches
        // the banner; onPositioned receives the column's coordinates after each layout.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .navigationBarsPadding()
                .background(banner?.backgroundColor ?: Color.White, RoundedCornerShape(36.dp))
                .onGloballyPositioned { onPositioned(it) }
        ) {
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp, 10.dp, 32.dp, 32.dp))
                    .background(Color.White)
                    .padding(bottom = 16.dp)
            ) {
                // The header decides where to place the slot it receives, which shows the current
                // elapsed text.
                header { Text(text = elapsedText) }
                Row(modifier = Modifier.padding(start = 21.dp, top = 16.dp, end = 21.dp)) {
                    // Group rides get a filled person button; other rides get an outlined round
                    // button showing a more icon.
                    if (isGroupRide) {
                        RideButton(
                            onClick = onGroupClick,
                            modifier = Modifier.size(50.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Accent),
                        ) {
                            Icon(Icons.Default.Person, contentDescription = null)
                        }
                    } else {
                        RideIconButton(
                            onClick = onSecondaryClick,
                            colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.Accent),
                            contentPadding = PaddingValues(),
                            shapePercent = 50,
                            outlined = true,
                            contentColor = AppColors.Content,
                        ) {
                            Icon(Icons.Default.MoreVert, contentDescription = null)
                        }
                    }
                    // Keyed on strings, so the lookup reruns only when a different provider
                    // instance is passed.
                    val endRideText = remember(strings) { strings.get("end.ride") }
                    // weight(1f) takes the row's remaining width; the 50dp minimum with intrinsic
                    // max height lets the title and subtitle lines make the button taller.
                    RideButton(
                        onClick = onEndRide,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .heightIn(min = 50.dp)
                            .height(IntrinsicSize.Max)
                            .weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppColors.EndRide,
                            disabledBackgroundColor = AppColors.Disabled,
                        ),
                        contentPadding = PaddingValues(12.dp, 2.dp, 12.dp, 2.dp),
                        loading = isEndingRide,
                    ) {
                        Text(text = endRideText)
                        Text(text = endRideSubtitle)
                    }
                }
                Spacer(modifier = Modifier.size(16.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    color = AppColors.Accent,
                )
                bottomContent()
                // The code row appears only when a locker code is given.
                if (lockerCode != null) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        // The label and code are joined with no separator, so any spacing must
                        // come from the label string.
                        val codeInfo = remember(strings, lockerCode) { strings.get("locker.code.info") + lockerCode }
                        Text(
                            text = codeInfo,
                            modifier = Modifier
                                .padding(start = 8.dp, top = 10.dp, end = 8.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .clickable { clipboardManager.setText(AnnotatedString(lockerCode)) }
                                .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                            color = LocalAppColors.current.codeText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            // The banner card sits below the white card, over the banner-colored background.
            if (banner != null) {
                RideBannerCard(banner)
            }
        }
        // Refreshes the shown ride duration whenever the time range changes
        DisposableEffect(startTime, endTime) {
            // Integer division drops milliseconds, and minutes do not roll into hours: 3,725,000
            // ms is 3725 s, shown as "62:05".
            val seconds = (endTime - startTime) / 1000
            elapsedText = "%02d:%02d".format(seconds / 60, seconds % 60)
            // Nothing needs releasing; the effect is used only for its keyed run.
            onDispose { }
        }
    }
}
