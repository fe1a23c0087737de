package app.camera.compose

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.ui2.appColors
import app.ride.ui.sizeMultiplier
import gj.StringProvider
import Hj.LocalRideCouponModel
import Jh.ActionLauncher
import K4.RemoteImage
import V4.ScaleMode
import V4.TargetSize
import Z4.dimensionToPx
import kotlin.math.roundToInt
import app.lifecycle.ui.localizedString
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.user.User
import app.navigation4.FlowMenuAction
import app.navigation4.MenuAction
import app.navigation4.MenuViewModel

@Composable
fun renderMenuItem(
    title: String,
    subtitle: String? = null,
    iconResId: Int,
    onClick: () -> Unit,
    weight: Float? = null,
    value: String? = null
) {
    Column(
        modifier = Modifier
            .clickableItem(onClick = { onClick() })
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = appColors().icon
            )
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                color = appColors().content,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            // The balance value is shown only when both the number and its text exist; zero counts
            // as positive.
            if (weight != null && value != null) {
                val valueColor = if (weight >= 0f) {
                    appColors().positive
                } else {
                    appColors().negative
                }
                ValueText(
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .padding(start = 8.dp),
                    text = value,
                    color = valueColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                    maxLines = 1
                )
            }
        }
        // An empty subtitle is treated like a missing one so no blank line is added under the
        // title.
        if (subtitle != null && subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(start = 36.dp)
                    .offset(y = (-3).dp),
                color = appColors().content.copy(alpha = 0.5f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Light,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

@Composable
fun renderGetFreeRidesButton(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .background(LocalRideCouponModel.current.accentBackground, RectangleShape)
            .navigationBarsPadding()
            .clickable { onClick() }
            .heightIn(min = 55.dp)
            .padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val contentColor = LocalRideCouponModel.current.onAccent
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = contentColor,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
        Icon(
            painter = painterResource(id = 2131231189),
            contentDescription = null,
            tint = contentColor
        )
    }
}

@Composable
fun renderSectionHeader(title: String?, logoHeight: Int?, logoUrl: String?) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 40.dp, end = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo needs both a non-empty URL and a height; the height is taken as dp.
        if (logoUrl != null && logoUrl.isNotEmpty() && logoHeight != null) {
            RemoteImage(url = logoUrl, modifier = Modifier.height(logoHeight.dp))
        }
        val defaultTitle = stringResource(2132017992)
        // A null title falls back to the default string; the caption is skipped only when there is
        // no title and that default is empty.
        if (title != null || defaultTitle.isNotEmpty()) {
            Text(
                text = title ?: defaultTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                color = LocalRideCouponModel.current.caption,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )
        }
    }
}

@Composable
fun renderMenuContent(
    sp: StringProvider,
    onFreeRidesClick: () -> Unit,
    title: String?,
    logoHeight: Int?,
    logoUrl: String?,
    showFreeRides: Boolean,
    showSubscription: Boolean,
    showLoyalty: Boolean,
    weight: Float?,
    value: String?,
    walletAction: () -> Unit,
    subscriptionAction: () -> Unit,
    loyaltyAction: () -> Unit,
    historyAction: () -> Unit,
    supportAction: () -> Unit,
    profileAction: () -> Unit,
    fleetAction: () -> Unit,
    fleets: List<Fleet>?,
    fleetId: Int?,
    sharingType: String?
) {
    Column(
        modifier = Modifier
            .background(LocalRideCouponModel.current.menuBackground, RectangleShape)
            .fillMaxWidth(0.8f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        val density = LocalDensity.current
        // The top spacer covers the status bar inset plus 8 dp so the header starts below the
        // system icons.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() } + 8.dp
        val isLightMenu = LocalRideCouponModel.current.menuBackground.luminance() > 0.5f
        val view = LocalView.current
        val lightStatusBar = remember { mutableStateOf<Boolean?>(null) }
        // The status bar appearance is read after composition, because the window is only
        // reachable through the view's Activity; when the context is not an Activity the value
        // stays null and no scrim is drawn.
        SideEffect {
            val window = (view.context as? Activity)?.window
            if (window != null) {
                lightStatusBar.value = WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars
            }
        }
        // A light menu background behind light status bar icons gets a dark scrim so the icons stay visible
        val scrimColor = if (isLightMenu && lightStatusBar.value == false) {
            Color.Black.copy(alpha = 0.4f)
        } else {
            Color.Transparent
        }
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(scrimColor, Color.Transparent)))
                .height(statusBarHeight)
                .fillMaxWidth()
        )
        renderSectionHeader(title, logoHeight, logoUrl)
        Spacer(modifier = Modifier.height(45.dp))

        renderMenuItem(
            title = localizedString(sp, "menu.wallet"),
            iconResId = 2131231236,
            onClick = walletAction,
            weight = weight,
            value = value
        )

        // Loyalty is shown only when enabled and the sharing type is exactly "SHARING"; a null or
        // "RENTAL" type hides it.
        if (showLoyalty) {
            if (sharingType == "SHARING") {
                renderMenuItem(
                    title = sp.get("menu.loyalty"),
                    iconResId = 2131231128,
                    onClick = loyaltyAction
                )
            }
        }

        // Subscriptions follow the same rule as loyalty: enabled and sharing type "SHARING".
        if (showSubscription) {
            if (sharingType == "SHARING") {
                renderMenuItem(
                    title = sp.get("menu.subscription"),
                    iconResId = 2131232048,
                    onClick = subscriptionAction
                )
            }
        }

        renderMenuItem(
            title = sp.get("menu.ride.history"),
            iconResId = 2131231194,
            onClick = historyAction
        )
        renderMenuItem(
            title = sp.get("menu.support"),
            iconResId = 2131231230,
            onClick = supportAction
        )
        renderMenuItem(
            title = sp.get("menu.profile"),
            iconResId = 2131231218,
            onClick = profileAction
        )

        // The fleet entry shows the name of the currently selected fleet
        if (!fleets.isNullOrEmpty()) {
            // Keyed on both the list and the id so the subtitle updates when either changes; an id
            // with no match yields an empty name, which renderMenuItem then hides.
            val activeSelectedName = remember(fleets, fleetId) {
                fleets.find { it.id == fleetId }?.name
                    ?: ""
            }
            renderMenuItem(
                title = sp.get("menu.fleet"),
                subtitle = activeSelectedName,
                iconResId = 2131231186,
                onClick = fleetAction
            )
        }

        // The weighted spacer pushes the free rides button to the bottom when the content is
        // shorter than the screen.
        Spacer(modifier = Modifier.weight(1f))
        if (showFreeRides) {
            renderGetFreeRidesButton(text = localizedString(sp, "get.free.rides"), onClick = onFreeRidesClick)
        }
    }
}

@Composable
fun showMenu(
    state: MenuViewModel,
    actionLauncher: ActionLauncher,
    sharingType: String?
) {
    val strings: StringProvider by state.localization.strings().collectAsState()
    val settings: RiderSettings? by state.settingsSource.settings().collectAsState()
    val user: User? by state.userSource.user.collectAsState()
    // Preferences start as null until the first value arrives, so no fleet is selected at first.
    val preferences by state.preferences.data().collectAsState(null)
    val title: String? = settings?.menuTitle
    val logoHeight: Int? = settings?.menuLogoHeight
    val logoUrl: String? = settings?.menuLogoUrl
    // Missing settings turn off every optional menu entry.
    val showFreeRides: Boolean = settings?.freeRidesEnabled ?: false
    val showSub: Boolean = settings?.subscriptionsEnabled ?: false
    val showLoyalty: Boolean = settings?.loyaltyEnabled ?: false

    val weight: Float? = user?.balance
    val value: String? = user?.balanceText

    // Fleets and the selected fleet id come from the list matching the sharing type; any other
    // type gives null, which hides the fleet entry.
    val filteredFleets: List<Fleet>? = when (sharingType) {
        "SHARING" -> user?.sharingFleets
        "RENTAL" -> user?.rentalFleets
        else -> null
    }
    val selectedFleetId: Int? = when (sharingType) {
        "SHARING" -> preferences?.sharingFleetId
        "RENTAL" -> preferences?.rentalFleetId
        else -> null
    }

    renderMenuContent(
        sp = strings,
        onFreeRidesClick = MenuAction(actionLauncher, state, 0),
        title = title,
        logoHeight = logoHeight,
        logoUrl = logoUrl,
        showFreeRides = showFreeRides,
        showSubscription = showSub,
        showLoyalty = showLoyalty,
        weight = weight,
        value = value,
        walletAction = FlowMenuAction(state, actionLauncher, sharingType),
        subscriptionAction = MenuAction(state, actionLauncher, 1),
        loyaltyAction = MenuAction(state, actionLauncher, 2),
        historyAction = FlowMenuAction(actionLauncher, state, sharingType, 1),
        supportAction = FlowMenuAction(actionLauncher, state, sharingType, 2),
        profileAction = MenuAction(actionLauncher, state, 3),
        fleetAction = FlowMenuAction(actionLauncher, state, sharingType, 3),
        fleets = filteredFleets,
        fleetId = selectedFleetId,
        sharingType = sharingType
    )
}

/**
 * Renders any drawable into a Bitmap sized for the target, returning the drawable's own bitmap
 * untouched when it already matches the config and size.
 */
fun drawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: TargetSize,
    scale: ScaleMode,
    allowInexactSize: Boolean
): Bitmap {
    if (drawable is BitmapDrawable) {
        val existing = drawable.bitmap
        // Hardware bitmaps cannot be drawn into with a software Canvas, so a hardware or missing
        // config falls back to ARGB_8888; the reuse check compares against that same resolved
        // config.
        val targetConfig = if (config != null && !isHardwareConfig(config)) config else Bitmap.Config.ARGB_8888
        if (existing.config == targetConfig) {
            // With an inexact size allowed, any bitmap already in the right config is returned as
            // is, whatever its dimensions.
            if (allowInexactSize) {
                return existing
            }
            val existingFactor: Double = sizeMultiplier(
                existing.width, existing.height,
                if (size == TargetSize.ORIGINAL) existing.width else dimensionToPx(size.width, scale),
                if (size == TargetSize.ORIGINAL) existing.height else dimensionToPx(size.height, scale),
                scale
            )
            // The existing bitmap is reused only when it needs no scaling at all; any other factor
            // falls through to a fresh redraw.
            if (existingFactor == 1.0) {
                return existing
            }
        }
    }

    // The drawable is mutated before its bounds are changed so the temporary resize does not leak
    // into other users sharing the same constant state; the original bounds are put back
    // afterwards.
    val newDrawable = drawable.mutate()
    var width: Int

    width = if (newDrawable is BitmapDrawable && newDrawable.bitmap != null) {
        newDrawable.bitmap.width
    } else {
        newDrawable.intrinsicWidth
    }
    // Vector and shape drawables can report an intrinsic size of -1; 512 px is used as the
    // fallback edge so createBitmap never gets a zero or negative size.
    if (width <= 0) {
        width = 512
    }

    var height: Int = when {
        newDrawable is BitmapDrawable && newDrawable.bitmap != null -> {
            newDrawable.bitmap.height
        }
        else -> {
            newDrawable.intrinsicHeight
        }
    }
    // Same fallback as the width: a non-positive intrinsic height becomes 512 px.
    if (height <= 0) {
        height = 512
    }

    // TargetSize.ORIGINAL keeps the source dimensions as the target, so the factor is 1.0 and the
    // bitmap keeps the drawable's own size. Otherwise, e.g. a 512x512 source with a factor of 0.5
    // gives a 256x256 bitmap.
    val scaleFactor: Double = sizeMultiplier(
        width, height, if (size == TargetSize.ORIGINAL)
            width else dimensionToPx(size.width, scale)
        , if (size == TargetSize.ORIGINAL)
            height else dimensionToPx(size.height, scale), scale
    )
    // Rounding rather than truncating keeps, e.g., 99.6 px at 100 instead of 99.
    val resultWidth: Int = (width * scaleFactor).roundToInt()
    val resultHeight: Int = (scaleFactor * height).roundToInt()
    val bitmap: Bitmap = Bitmap.createBitmap(
        resultWidth,
        resultHeight,
        if (config == null || isHardwareConfig(config)) Bitmap.Config.ARGB_8888 else config
    )
    val bounds: Rect = newDrawable.bounds
    val left: Int = bounds.left
    val top: Int = bounds.top
    val right: Int = bounds.right
    val bottom: Int = bounds.bottom
    // Drawing fills the bounds, so the bounds are set to the bitmap size to render the whole
    // drawable scaled into it; the previous bounds are restored right after so the caller sees no
    // change.
    newDrawable.setBounds(0, 0, resultWidth, resultHeight)
    newDrawable.draw(Canvas(bitmap))
    newDrawable.setBounds(left, top, right, bottom)
    return bitmap
}
