/*
 * Holds the corporate account form's state and decides when it may be saved. The screen arguments
 * come from the saved state, and the account is fetched through a Fetcher. Each response passes
 * through CorporateAccountLoader, which seeds inputValues and the chosen card, before it reaches
 * accountResponse. The chosen card lives in _paymentMethod, and uiState observes it so that each
 * change reruns updateSaveEnabled. Saving runs as launched steps, while going back and opening the
 * card or delete screens are navigation commands sent through analytics.
 */
package app.corporate.account

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import java.net.URLDecoder
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.rider.data.payment.CorporatePaymentMethod
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.payment2.FlushEventsCall
import app.payment2.GetCorporateAccountCall
import app.payment2.PaymentRepository
import app.cache3.Fetcher
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.payment2.Routes
import app.payment2.Steps
import androidx.navigation.NavOptions
import tormevan.app.ui.screens.corporateaccountdelete.DeleteCorporateAccountArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import com.squareup.moshi.Moshi

@OptIn(SavedStateHandleSaveableApi::class)
class CorporateAccountViewModel(@JvmField val navigator: DispatchAdapter, @JvmField val repository: LocalizationManager, @JvmField val profileRepository: PaymentRepository, savedStateHandle: SavedStateHandle, @JvmField val analytics: NavigationChannel) : ViewModel() {
    companion object {
        val EmptyPaymentMethod = CorporatePaymentMethod("", "")
    }

    /**
     * The argument is URL-decoded JSON parsed into CorporateAccountArgs, and the view model cannot
     * be built without it. A null corporateAccountId turns off change detection, refresh and
     * delete.
     */
    val args = (savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")).let { URLDecoder.decode(it, "utf-8") }.let { raw -> Moshi.Builder().build().adapter(CorporateAccountArgs::class.java).fromJson(raw) as CorporateAccountArgs }

        /**
         * Kept in the SavedStateHandle so the chosen card survives process recreation. It starts
         * as EmptyPaymentMethod, which means no card is chosen.
         */
        var _paymentMethod: CorporatePaymentMethod by savedStateHandle.saveable(init = DefaultPaymentMethodProvider)
        /**
         * Snapshot reads of _paymentMethod become a flow, and each emitted value reruns
         * updateSaveEnabled. This happens only while uiState is collected, stopping five seconds
         * after the last collector leaves.
         */
        val uiState = snapshotFlow(CorporateAccountActions(this, 1)).onEach { updateSaveEnabled(it as CorporatePaymentMethod) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), EmptyPaymentMethod)

        /**
         * Holds the current value for each field key. It is filled by CorporateAccountLoader and
         * sent by save. Writing to it does not rerun updateSaveEnabled by itself.
         */
        val inputValues = mutableMapOf<String, String?>()

        val accountFlow = Fetcher(GetCorporateAccountCall(profileRepository, args.corporateAccountId), profileRepository.dispatcher, onUnauthorized = FlushEventsCall(profileRepository))
        /**
         * Starts as null, and the loader runs on each emission before the value is stored.
         */
        val accountResponse = accountFlow.dataFlow.onEach(CorporateAccountLoader(this)).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

        private val saveEnabledState = MutableStateFlow(false)
        val saveEnabled: StateFlow<Boolean> = saveEnabledState

        @JvmField internal val isSaving = MutableStateFlow(false)
        /** An existing account's form is being edited; saving ends it. */
        @JvmField val isEditing = MutableStateFlow(false)
        val isSavingState: StateFlow<Boolean> = isSaving


        /**
         * Computes whether the save button is enabled from the chosen card, inputValues and the
         * loaded fields. A field is invalid when it is null or empty yet required, or when it is
         * non-empty but shorter than minLength. Invalid fields are skipped in the change check.
         */
        fun updateSaveEnabled(selectedMethod: CorporatePaymentMethod) {
    if (selectedMethod == EmptyPaymentMethod) {
        saveEnabledState.value = false
        return
        }

        // Without a loaded response the previous flag is kept.
        val response = accountResponse.value ?: return
        var isUnchanged = true
        var allValid = true
        for (field in response.inputFields) {
        val value = inputValues[field.key]
        if (!value.isNullOrEmpty()) {
        val minLength = field.minLength
        if (minLength != null && value.length < minLength) {
        allValid = false
        continue
        }
        } else if (field.required) {
        allValid = false
        continue
        }
        // Change detection applies only when an account id is present, and it stops at the first
        // difference. A null original and an empty string count as different.
        if (args.corporateAccountId != null && isUnchanged) {
        val original = response.inputFields.firstOrNull { it.key == field.key }
        if (value != original?.value) {
        isUnchanged = false
        }
        }
        }

        // When an account id is present, a different card id enables saving whatever the fields
        // hold, and no change at all disables it. Example: fields as loaded with the same card
        // gives false, while choosing another card gives true even if a required field is empty.
        if (args.corporateAccountId != null) {
        if (selectedMethod.id != response.paymentMethod?.id) {
        saveEnabledState.value = true
        return
        }
        if (isUnchanged) {
        saveEnabledState.value = false
        return
        }
        }

        // Otherwise saving is enabled only when every field is valid.
        saveEnabledState.value = allValid
        }

        /** Closes the form. */
        fun onBack() {
            analytics.send(PopBackStackUpToCommand(route = "corporateAccountRoute/{argumentPlaceholder}", inclusive = true))
        }

        /** Opens the payment methods to choose the card that pays for the account, in the same flow. */
        fun openPaymentMethods() {
            val route = Routes.route(
                "paymentMethodRoute/{argumentPlaceholder}",
                PaymentMethodArgs(controlFlow = args.controlFlow, selectCorporate = true)
            )
            // Single top keeps repeated taps from stacking copies of the payment method screen.
            analytics.send(NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null))
        }

        /**
         * Saves the fields and the chosen card; nothing happens while no card is chosen. The
         * server's message is shown when done (see CorporateAccountSaveHandler).
         */
        fun save() {
            // The card is read once here, so the submit step sends this value even if the
            // selection changes later. The step built from CorporateAccountActions with action 0
            // sets isSaving back to false.
            val selected = _paymentMethod
            if (selected != EmptyPaymentMethod) {
                DispatchAdapter.launchWithDefaults(
                    navigator,
                    viewModelScope,
                    Steps.start(LoadingStateSetter(this, null)),
                    SubmitCorporateAccountAction(this, selected)::invoke,
                    Steps.result(CorporateAccountSaveHandler(this, null)),
                    null,
                    CorporateAccountActions(this, 0),
                    16
                )
            }
        }

        /** Asks whether to remove this (existing) account. */
        fun openDelete() {
            // Does nothing when the arguments carry no account id.
            val id = args.corporateAccountId ?: return
            val route = Routes.route("deleteCorporateAccountRoute/{argumentPlaceholder}", DeleteCorporateAccountArgs(id))
            analytics.send(NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null))
        }
        }
