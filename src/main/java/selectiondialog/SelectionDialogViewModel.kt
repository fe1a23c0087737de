package selectiondialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import tormevan.rider.data.payment.SelectionDialogItem

/**
 * The dialog of selectionRoute (camera hub's DialogScreensKt.SelectionDialog): [args] give its
 * title and items; choosing one closes it and hands the item back to the screen below
 * ("SelectionNavigationResult", as the payment methods screen reads it), leaving it hands nothing.
 */
class SelectionDialogViewModel(
    @JvmField val stringsSource: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    @JvmField val navigationChannel: NavigationChannel,
) : ViewModel() {
    @JvmField
    val args: SelectionArgs = Moshi.Builder().build().adapter(SelectionArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    fun onItemClick(item: SelectionItem) {
        navigationChannel.navigate(
            PopBackStackUpToCommand(
                ROUTE,
                inclusive = true,
                result = NavigationResultItem("SelectionNavigationResult", null, SelectionDialogItem(item.id, item.text)),
            )
        )
    }

    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    private companion object {
        const val ROUTE = "selectionRoute/{argumentPlaceholder}"
    }
}
