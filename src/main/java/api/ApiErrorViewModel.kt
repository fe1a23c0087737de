package api

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import http.JsonAdapters
import java.net.URLDecoder
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * The dialog of an error answer of the server (apiErrorRoute, camera hub's
 * ApiErrorDialogHelper.ApiErrorScreen): [dialogArgs] are its texts, icon and result code, its
 * labels come from [stateSource]. Its main button closes it and, when the args carry a result
 * code, hands ApiErrorResult(code) back ("ApiErrorNavigationResult", read by the screen that
 * showed it); leaving it or its second button closes it with nothing. Closing pops up to
 * dialogArgs.onDismissPopUpToRoute (inclusive) when one is given, else only the dialog.
 */
class ApiErrorViewModel(
    @JvmField val stateSource: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    @JvmField val navigationChannel: NavigationChannel,
) : ViewModel() {
    @JvmField
    val dialogArgs: DialogArgs = Moshi.Builder().add(JsonAdapters).build().adapter(DialogArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    /** A button or leaving the dialog: [confirmed] only for the main button. */
    fun onButtonClick(confirmed: Boolean) {
        val code = dialogArgs.resultCode
        val result = if (confirmed && code != null) NavigationResultItem(RESULT, null, ApiErrorResult(code)) else null
        navigationChannel.navigate(PopBackStackUpToCommand(dialogArgs.onDismissPopUpToRoute ?: ROUTE, inclusive = true, result = result))
    }

    private companion object {
        const val ROUTE = "apiErrorRoute/{argumentPlaceholder}"
        const val RESULT = "ApiErrorNavigationResult"
    }
}
