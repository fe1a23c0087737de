/*
 * Builds a side navigation menu in Jetpack Compose. showMenu collects strings, rider settings, the
 * user and preferences from the view model as Compose state. From these it derives visibility
 * flags, the wallet figures and the fleet list for the given sharing type, and passes them with
 * click callbacks into renderMenuContent. renderMenuContent stacks a status bar scrim, the header
 * from renderSectionHeader, rows from renderMenuItem and, when enabled, the button from
 * renderGetFreeRidesButton.
 */
package app.camera.compose

import android.app.Activity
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
import app.functional.StringProvider
import app.ui2.LocalRideCouponModel
import app.map.ActionLauncher
import K4.RemoteImage
import app.lifecycle.ui.localizedString
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.user.Fleet
import tormevan.rider.data.user.User
import app.navigation4.FlowMenuAction
import app.navigation4.MenuAction
import app.navigation4.MenuViewModel
import app.navigation4.localization
import app.navigation4.preferences
import app.navigation4.settingsSource
import app.navigation4.user
import app.navigation4.userSource

/**
 * Draws one tappable menu row with an icon and a single-line title. An optional coloured value
 * sits at the end of the row, and an optional dimmed subtitle sits underneath. The value appears
 * only when both weight and value are non-null. weight only decides the colour, while value is the
 * text shown.
 */
@Composable
fun renderMenuItem(
    title: String,
    subtitle: String? = null,
    iconResId: Int,
    onClick: () -> Unit,
    weight: Float? = null,
    value: String? = null
) {
    // The minimum height of 56dp keeps short rows at a fixed tap target, and the padding sits
    // inside the clickable area, so the whole padded row responds to taps.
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
            // weight(1f) lets the title take the width left after the icon and value, which pushes
            // the value to the row's end.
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
            if (weight != null && value != null) {
                // Zero counts as positive: a weight of 0f or 3.5f uses the positive colour, and
                // -2.5f uses the negative one.
                val valueColor = if (weight >= 0f) {
                    appColors().positive
                } else {
                    appColors().negative
                }
                // The 150dp cap keeps a long value from squeezing the title out of the row.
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
        // A null or empty subtitle draws nothing, so the row keeps its single-line height.
        if (subtitle != null && subtitle.isNotEmpty()) {
            // The 36dp start padding is the 24dp icon plus the title's 12dp padding, so the
            // subtitle lines up under the title text. The -3dp offset pulls it closer to the
            // title.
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

/**
 * Full-width call-to-action row with centred text and a trailing icon, both tinted with the
 * accent's content colour.
 */
@Composable
fun renderGetFreeRidesButton(text: String, onClick: () -> Unit) {
    // The background comes before navigationBarsPadding, so the accent colour also fills the area
    // behind the navigation bar. The click area and text stay above that inset.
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

/**
 * Header with an optional remote logo and a centred caption line.
 */
@Composable
fun renderSectionHeader(title: String?, logoHeight: Int?, logoUrl: String?) {
    Column(
        modifier = Modifier
            .padding(start = 24.dp, top = 40.dp, end = 24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo needs a non-empty URL and a height. logoHeight is read as dp, so 40 gives a
        // 40dp-tall image.
        if (logoUrl != null && logoUrl.isNotEmpty() && logoHeight != null) {
            RemoteImage(url = logoUrl, modifier = Modifier.height(logoHeight.dp))
        }
        val defaultTitle = stringResource(2132017992)
        // A non-null title is shown as is, even when it is empty. With a null title the default
        // string is used, and the line is skipped only if that string is empty too.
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

/**
 * Lays out the whole menu panel from plain values and callbacks, so it reads no view model state
 * itself. The rows appear in this order: wallet, loyalty, subscription, history, support, profile
 * and fleet.
 */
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
    // The panel takes 80% of the available width, for example 288dp of a 360dp screen. It scrolls
    // vertically when its rows exceed the height.
    Column(
        modifier = Modifier
            .background(LocalRideCouponModel.current.menuBackground, RectangleShape)
            .fillMaxWidth(0.8f)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        val density = LocalDensity.current
        // The top inset in pixels is converted to dp and 8dp is added. For example, 96px at
        // density 3 gives 32dp, so 40dp in total.
        val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() } + 8.dp
        // A background counts as light when its luminance is above 0.5: white (1.0) counts as
        // light, mid grey does not.
        val isLightMenu = LocalRideCouponModel.current.menuBackground.luminance() > 0.5f
        val view = LocalView.current
        // Holds the window's light-status-bar flag. It starts as null because the flag can only be
        // read after composition.
        val lightStatusBar = remember { mutableStateOf<Boolean?>(null) }
        // SideEffect runs after each successful composition and copies the window's current flag
        // into state. A changed value triggers a recomposition that updates the scrim.
        SideEffect {
            val window = (view.context as? Activity)?.window
            if (window != null) {
                lightStatusBar.value = WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars
            }
        }
        // A light menu background behind light status bar icons gets a dark scrim so the icons stay visible
        val scrimColor = if (isLightMenu && lightStatusBar.value == false) {
            // Until the flag has been read it is null, and null never equals false. So the first
            // frame always uses the transparent branch.
            Color.Black.copy(alpha = 0.4f)
        } else {
            Color.Transparent
        }
        // The gradient fades from the scrim colour to transparent over the status bar height plus
        // the extra 8dp.
        Box(
            modifier = Modifier
                .background(Brush.verticalGradient(listOf(scrimColor, Color.Transparent)))
                .height(statusBarHeight)
                .fillMaxWidth()
        )
        renderSectionHeader(title, logoHeight, logoUrl)
        Spacer(modifier = Modifier.height(45.dp))

        // The wallet row is the only row that passes weight and value, so it alone can show the
        // coloured balance.
        renderMenuItem(
            title = localizedString(sp, "menu.wallet"),
            iconResId = 2131231236,
            onClick = walletAction,
            weight = weight,
            value = value
        )

        // Loyalty and subscription need both their settings flag and a sharing type of exactly
        // "SHARING". With "RENTAL" or null they are hidden.
        if (showLoyalty) {
            if (sharingType == "SHARING") {
                renderMenuItem(
                    title = sp.get("menu.loyalty"),
                    iconResId = 2131231128,
                    onClick = loyaltyAction
                )
            }
        }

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
            // Keyed on fleets and fleetId, the lookup reruns only when either changes. A missing
            // or unmatched fleetId gives an empty name, which renderMenuItem then omits.
            val activeSelectedName = remember(fleets, fleetId) {
                fleets.find { it.id == fleetId }?.title
                    ?: ""
            }
            renderMenuItem(
                title = sp.get("menu.fleet"),
                subtitle = activeSelectedName,
                iconResId = 2131231186,
                onClick = fleetAction
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        if (showFreeRides) {
            // The free rides button is the panel's last child and appears only when showFreeRides
            // is true.
            renderGetFreeRidesButton(text = localizedString(sp, "get.free.rides"), onClick = onFreeRidesClick)
        }
    }
}

/**
 * Entry point that turns view model state into the values renderMenuContent needs. Any change in
 * the collected state recomposes the menu.
 */
@Composable
fun showMenu(
    state: MenuViewModel,
    actionLauncher: ActionLauncher,
    sharingType: String?
) {
    // Calling collectAsState() without an initial value requires a StateFlow, so strings, settings
    // and the user start from those flows' current values.
    val strings: StringProvider by state.localization.strings().collectAsState()
    val settings: RiderSettings? by state.settingsSource.settings().collectAsState()
    val user: User? by state.userSource.user.collectAsState()
    // Preferences start as null, so no fleet is selected until the first emission arrives.
    val preferences by state.preferences.data().collectAsState(null)
    val title: String? = settings?.sidebarPoweredByText
    val logoHeight: Int? = settings?.sidebarLogoHeight
    val logoUrl: String? = settings?.sidebarLogoUrl
    // When settings are null, every optional entry is hidden, because each flag falls back to
    // false.
    val showFreeRides: Boolean = settings?.isReferralEnabled ?: false
    val showSub: Boolean = settings?.subscriptionInSidebar ?: false
    val showLoyalty: Boolean = settings?.loyaltyInSidebar ?: false

    val weight: Float? = user?.totalAmountUnformatted
    val value: String? = user?.totalAmount

    // Only "SHARING" and "RENTAL" pick a fleet list and a saved fleet id. Any other sharing type,
    // null included, gives null for both, which hides the fleet row.
    val filteredFleets: List<Fleet>? = when (sharingType) {
        "SHARING" -> user?.fleets
        "RENTAL" -> user?.rentalFleets
        else -> null
    }
    val selectedFleetId: Int? = when (sharingType) {
        "SHARING" -> preferences?.userFleetId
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
