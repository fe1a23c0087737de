/*
 * Builds the home screen in Compose. HomeScreen wraps the side menu and the main content in a
 * SwipeableDrawer. It keeps the selected ride flow type and a dialog flag in saveable state and
 * passes those state holders to HomeScreenContent, so child code can write them. Effects forward
 * selection changes, drawer events, the lifecycle and start-up to RideHomeViewModel, and on API 33
 * and above they request the notification permission. ControlFlowList draws a bottom bar of ride
 * flow entries that highlights the selected one, and ShowToast shows a short toast for each
 * distinct message.
 */
package app.ui2

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.compose2.ChannelMode
import app.ui.compose2.SwipeableDrawer
import drawer.rememberDrawerState
import app.map.HomeScreenContent
import app.map.collectDrawerEvents
import app.map.observeLifecycle
import app.map.NavGraphRegistrar
import app.map.RideHomeViewModel
import images.RideIconTint
import kotlinx.coroutines.launch
import app.lifecycle.ui.buttonLabel
import modifiers.consumePointerEvents
import modifiers.softShadow
import permissions.rememberAppPermissionState
import tormevan.rider.data.app.ControlFlow
import app.init.RideFlowType
import sidemenu.NavigationViewModel
import sidemenu.SideMenu
import app.functional.StringProvider
import theme.LocalAppColors
import theme.Inactive
import theme.ThemePalette
import app.map.ActionLauncher
import app.ride.ui.RideTextBlock

@Composable
fun HomeScreen(
    navController: NavHostController,
    appMode: NavBackStackEntry,
    launchRideDrawer: NavGraphRegistrar,
    rideHomeViewModel: RideHomeViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    sideBarViewClass: NavGraphRegistrar,
    sideBarSideMenuClick: NavGraphRegistrar
) {
    // The "homeRoute" entry is looked up again only when appMode changes, and it is passed to
    // HomeScreenContent as the parent back stack entry. getBackStackEntry throws if that route is
    // not on the back stack.
    val homeRoute = remember(appMode) {
        navController.getBackStackEntry("homeRoute")
    }

    val drawerState = rememberDrawerState()


    // isOpen is recomputed whenever the drawer's channel or target value changes. It is true if
    // either one equals ChannelMode.Open, and collectDrawerEvents can overwrite it between those
    // changes.
    var isOpen by remember(
        key1 = drawerState.channel,
        key2 = drawerState.state.targetValue.value
    ) {
        mutableStateOf(drawerState.channel == ChannelMode.Open || drawerState.state.targetValue.value == ChannelMode.Open)
    }
    val scope = rememberCoroutineScope()

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The state object itself is kept, not just its value, so HomeScreenContent can both read and
    // set the selection. Because it is saveable, the value must be storable by the default saver
    // to survive configuration changes.
    val selectedRideFlowTypeState = rememberSaveable {
        mutableStateOf<RideFlowType?>(null)
    }
    var selectedRideFlowType by selectedRideFlowTypeState
    // This effect runs on the first composition with the initial null and again on every change,
    // so the view model also receives that null.
    LaunchedEffect(key1 = selectedRideFlowType) {
        rideHomeViewModel.onRideFlowTypeSelected(selectedRideFlowType)
    }


    // This flag is passed down as showLocationSettingsDialog, and the notification effect below
    // watches the same flag.
    val showNetworkErrorState = rememberSaveable {
        mutableStateOf(false)
    }
    var showNetworkError by showNetworkErrorState

    // The side menu's ActionLauncher and HomeScreenContent receive the same drawerState and scope
    // as the drawer that hosts them.
    SwipeableDrawer(
        drawerContent = {
            SideMenu(
                viewModel = navigationViewModel,
                actionLauncher = ActionLauncher(drawerState, scope),
                sharingType = selectedRideFlowType?.flowType
            )
        },
        drawerState = drawerState,
        enabled = false,
        backgroundColor = ThemePalette().background.copy(alpha = 0.8f),
        isOpen = isOpen,
        content = {
            HomeScreenContent(
                parentBackStackEntry = homeRoute,
                onSharingNavigate = sideBarSideMenuClick,
                onTaxiNavigate = sideBarViewClass,
                onRentalNavigate = launchRideDrawer,
                showLocationSettingsDialog = showNetworkErrorState,
                navController = navController,
                scope = scope,
                lifecycle = lifecycle,
                selectedControlFlowType = selectedRideFlowTypeState,
                backStackEntry = appMode,
                viewModel = rideHomeViewModel
            )

        })



    // Keyed on Unit, the collection starts once and lasts as long as HomeScreen stays in
    // composition. Each drawer event sets isOpen.
    LaunchedEffect(Unit) {
        rideHomeViewModel.collectDrawerEvents(drawerState) { isOpen = it }
    }
    // While the drawer is opening or open, back closes it
    if (drawerState.state.targetValue.value == ChannelMode.Open) {
        // The handler is composed only while the target is Open, so after the target switches to
        // closed, back presses go to other handlers.
        BackPressHandler {
            scope.launch { drawerState.close() }
        }
    }
    // Below Android 13 (TIRAMISU) there is no runtime notification permission. The state is then
    // null, and the later ?. call skips the request.
    val postNotifyPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) null else {
        rememberAppPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            onPermanentlyDenied = rideHomeViewModel::setNeverAskAgainPostNotificationPermission,
            onNeverShowClicked = rideHomeViewModel::resetNeverAskAgainPostNotificationPermission,
            dontShowAgainText = {}
        )
    }

    var isNotificationSnow by rememberSaveable {
        mutableStateOf(
            false
        )
    }
    // The effect restarts whenever the permission state or the flag changes. Only a true flag
    // requests the permission and reports the request to the view model, so setting the flag back
    // to false does nothing here.
    LaunchedEffect(key1 = postNotifyPermission, key2 = showNetworkError) {
        if (showNetworkError) {
            isNotificationSnow = isNotificationSnow.not()
            postNotifyPermission?.launchPermissionRequest()
            rideHomeViewModel.onNotificationPermissionRequested()
        }
    }
    // The observation restarts if a different lifecycle is supplied.
    LaunchedEffect(key1 = lifecycle) {
        rideHomeViewModel.observeLifecycle(lifecycle)
    }
    // This runs each time HomeScreen enters composition, not on recompositions. A recreated
    // composition, for example after a configuration change, calls it again.
    LaunchedEffect(key1 = Unit) {
        rideHomeViewModel.onHomeScreenStarted()
    }

}

/**
 * The bar lays out one equally weighted column per entry that RideFlowType.parse accepts and skips
 * entries that parse to null. For example, four entries with one unparsable entry give three
 * columns, each a third of the width. Whenever the bar is positioned, its height in pixels is
 * passed to onListItemLongPressed.
 */
@Composable
fun BoxScope.ControlFlowList(
    stringProvider: StringProvider,
    list: List<ControlFlow>,
    openedRideFlowType: RideFlowType,
    onListItemSelected: (RideFlowType) -> Unit,
    onListItemLongPressed: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .then(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Below API 28 (P), the platform shadow with the same rounded top corners is
                    // used. Other versions use softShadow(14.dp).
                    Modifier.shadow(10.dp, RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                } else {
                    softShadow(14.dp)
                }
            )
            .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
            .consumePointerEvents()
            .background(Color.White)
            .fillMaxWidth()
            .onGloballyPositioned { onListItemLongPressed(it.size.height) }
            .navigationBarsPadding()
            .padding(horizontal = 18.dp),
    ) {
        list.forEach {
            val cf = RideFlowType.parse(it) ?: return@forEach
            val aString = buttonLabel(stringProvider, it.localizationKey)
            // Selection compares the parsed types. The matching entry's icon and label use the
            // theme primary colour, and the other entries use Inactive.
            val isSelected = openedRideFlowType == cf
            val bgColor = if (isSelected) {
                LocalAppColors.current.primary
            } else {
                Inactive
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .then(
                        // Only entries that are not selected react to taps
                        if (!isSelected) {
                            // The ripple is unbounded with a 50dp radius. Its colour is primary at
                            // 20% alpha composited over white, which gives an opaque light tint.
                            Modifier.clickable(
                                interactionSource = null,
                                indication = rememberRipple(
                                    bounded = false,
                                    radius = 50.dp,
                                    color = LocalAppColors.current.primary.copy(alpha = 0.2f).compositeOver(Color.White)
                                ),
                                onClick = { onListItemSelected(cf) }
                            )
                        } else {
                            Modifier
                        }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SrcIn keeps the icon's alpha shape and replaces all of its colours with bgColor.
                RideIconTint(
                    url = it.iconUrl,
                    modifier = Modifier
                        .padding(top = 19.dp)
                        .size(30.dp),
                    colorFilter = ColorFilter.tint(bgColor, BlendMode.SrcIn)
                )
                // With maxLines = 1, a long label is cut to one line instead of growing the bar's
                // height.
                RideTextBlock(
                    text = aString,
                    modifier = Modifier
                        .padding(top = 6.dp, bottom = 4.dp),
                    color = bgColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    maxLines = 1
                )
            }

        }
    }
}

@Composable
fun ShowToast(message: String) {
    val context = LocalContext.current
    // Keyed on message, the toast shows on the first composition and again only when the text
    // changes. A recomposition with the same message shows nothing.
    LaunchedEffect(message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
