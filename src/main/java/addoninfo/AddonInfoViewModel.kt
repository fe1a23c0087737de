package addoninfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import com.squareup.moshi.Moshi
import grid.CoordinateToggle
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs

/**
 * The add-on sheet of addonInfoRoute (camera hub's AddonInfoComposables.AddonInfoRoute): [args] name
 * the add-on, whether it is chosen and whether it may be changed. Ticking it hands the change to the
 * home screen below ("AddonInfoNavigationCheckChangeResult" = CoordinateToggle(add-on id, vehicle
 * model id, checked), what the rental and ride home screens read); the sheet stays until closed.
 */
class AddonInfoViewModel(
    @JvmField val stringsSource: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    @JvmField val navigator: NavigationChannel,
) : ViewModel() {
    @JvmField
    val args: AddonInfoArgs = Moshi.Builder().build().adapter(AddonInfoArgs::class.java)
        .fromJson(URLDecoder.decode(checkNotNull(savedStateHandle.get<String>("argumentPlaceholder")) { "argumentPlaceholder not set" }, "utf-8"))!!

    private val checked = MutableStateFlow(args.selected)

    @JvmField
    val addonChecked: StateFlow<Boolean> = checked

    fun onAddonCheckChange(isChecked: Boolean) {
        checked.value = isChecked
        navigator.setResult(RESULT_KEY, HOME_ROUTE, CoordinateToggle(args.addon.id, args.vehicleModelId, isChecked))
    }

    fun onCloseButtonClick() {
        navigator.navigate(PopBackStackUpToCommand(ROUTE, inclusive = true))
    }

    private companion object {
        const val ROUTE = "addonInfoRoute/{argumentPlaceholder}"
        const val HOME_ROUTE = "homeRoute"
        const val RESULT_KEY = "AddonInfoNavigationCheckChangeResult"
    }
}
