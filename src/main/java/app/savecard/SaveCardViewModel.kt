package app.savecard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs

/**
 * The view model of camera hub's SaveCardDialogScreen (the Java form of the dialog telling what
 * saving a card costs). The graph's entry for saveCardCostRoute ("ti.d") is the first commit's
 * SaveCardCostViewModel, whose rules this one forwards to: agreeing hands the cost back to the
 * screen below, leaving closes the dialog with nothing.
 */
class SaveCardViewModel(
    @JvmField val localization: LocalizationManager,
    val savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel() {
    private val cost = SaveCardCostViewModel(localization, savedStateHandle, navigationChannel)

    /** The cost shown (args.amountFormatted) and handed back. */
    @JvmField
    val saveCardCost: SaveCardCostArgs = cost.args

    fun onPositiveButtonClick() = cost.openSaveCardCost()

    fun onDismissRequest() = cost.dismiss()
}
