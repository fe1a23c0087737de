package dialogs

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import http.JsonAdapters
import java.net.URLEncoder
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Commands that open the app's message dialog ("apiErrorRoute") with [DialogArgs]: a title, a
 * message, an icon and the button, as view models show the server's answers.
 *
 * [navOptions], when given, is used as is (e.g. to close the screen the dialog answers for with a
 * popUpTo); otherwise the dialog opens on top, as a single instance when [singleTop].
 * Java callers use the forms with a Kotlin defaults mask (bit 2: no [navOptions], bit 4: [singleTop]
 * false). The other names are the ones callers use for the same command.
 */
object DialogFactory {
    const val ROUTE = "apiErrorRoute/{argumentPlaceholder}"

    @JvmStatic
    @JvmOverloads
    fun create(args: DialogArgs, navOptions: NavOptions? = null, singleTop: Boolean = false): NavigateToCommand {
        val json = Moshi.Builder().add(JsonAdapters).build().adapter(DialogArgs::class.java).toJson(args)
        val route = ROUTE.replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        return NavigateToCommand(route, navOptions ?: NavOptions.Builder().setLaunchSingleTop(singleTop).build(), null)
    }

    @JvmStatic
    fun create(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int): NavigateToCommand =
        create(args, if (mask and 2 != 0) null else navOptions, if (mask and 4 != 0) false else singleTop)

    @JvmStatic
    fun dialogCommand(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int) = create(args, navOptions, singleTop, mask)

    @JvmStatic
    fun build(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int) = create(args, navOptions, singleTop, mask)

    @JvmStatic
    fun buildDialog(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int) = create(args, navOptions, singleTop, mask)

    @JvmStatic
    fun createRoute(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int) = create(args, navOptions, singleTop, mask)

    @JvmStatic
    fun createDialog(args: DialogArgs, navOptions: NavOptions?, singleTop: Boolean, mask: Int) = create(args, navOptions, singleTop, mask)
}
