package navutils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.navOptions
import app.navigation3.LocalNavController
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.webview.WebViewArgs

/**
 * Adds a destination shown as a sheet at the bottom of the screen, over the screen below it.
 * Back, or a tap above the sheet, closes it.
 */
fun NavGraphBuilder.bottomSheet(
    route: String,
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    dialog(route, dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { entry ->
        val navController = LocalNavController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { navController.popBackStack(entry.destination.id, true) },
            contentAlignment = Alignment.BottomCenter,
        ) {
            Surface(
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    // Taps on the sheet itself must not reach the closing area behind it.
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {},
            ) {
                Column(modifier = Modifier.navigationBarsPadding()) { content(entry) }
            }
        }
    }
}

fun buildNavOptions(builder: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(builder)

/** Opens the web view screen for [args] with [navOptions]. */
fun navigateToWebView(navController: NavController, args: WebViewArgs, navOptions: NavOptions?) {
    val json = Moshi.Builder().build().adapter(WebViewArgs::class.java).toJson(args)
    // '%' and '+' are escaped before URL encoding so the JSON survives the route's decoding.
    val route = "webViewRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    navController.navigate(route, navOptions)
}

/** Opens the web view screen for [args], a single copy on top. */
fun openWebView(navController: NavController, args: WebViewArgs) {
    navigateToWebView(navController, args, navOptions { launchSingleTop = true })
}

/** Hands [value] under [key] to the screen whose saved state this is. */
fun SavedStateHandle.putResult(value: Any?, key: String) {
    set(key, value)
}
