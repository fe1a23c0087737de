/*
 * Builds the Compose UI for the wallet's automatic top-up: a screen driven by WalletViewModel, the
 * toggle row with its explanatory text, and a full-size background that forwards to
 * WalletScreenBody. AutoTopUpScreen collects the view model's flows and passes them to
 * WalletSheetContent and WalletScreen inside a modal bottom sheet layout. It keeps the sheet's
 * visibility in step with activeSheet and hides the sheet when a payment succeeds. A separate
 * helper suppresses ViewGroup layout and records in a shared flag when that call is unavailable.
 */
package app.ride.ui

import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.payment.PaymentOption
import app.pricing.ActionHandler
import app.ui.common.ScreenSetup
import app.ui.common.StatusBarColor
import app.ui.common.localizedString
import app.ui.corporateaccount.StringProvider
import app.ui.switches.LoadingSwitch
import app.ui.switches.LoadingSwitchDefaults
import app.ui.theme.LocalAppColors
import app.tormevan.theme.Palette
import app.wallet.WalletScreen
import app.wallet.WalletScreenBody
import app.wallet.WalletSheet
import app.wallet.WalletSheetContent
import app.wallet.WalletViewModel
import kotlinx.coroutines.launch

object AutoTopUpComposables {
    /**
     * Process-wide flag read by setLayoutSuppressed on older SDKs; once set to false it stays
     * false, so later calls skip the attempt.
     */
    @JvmField
    var suppressLayoutSupported = true

    @OptIn(ExperimentalMaterialApi::class)
    @JvmStatic
    @Composable
    fun AutoTopUpScreen(
        viewModel: WalletViewModel = hiltViewModel()
    ) {
        // Each collectAsState subscription recomposes the screen when its flow emits, so sheet
        // content and screen content always receive the latest values together.
        val strings by viewModel.stringRepository.strings().collectAsState()
        val uiState by viewModel.paymentUiState().collectAsState()
        val walletState by viewModel.walletState.collectAsState()
        val activeSheet by viewModel.activeSheet.collectAsState()
        val sheetData by viewModel.sheetData.collectAsState()
        val settingsState by viewModel.settingsState.collectAsState()
        val scope = rememberCoroutineScope()
        // Hidden at start and with skipHalfExpanded, so show() opens the sheet fully rather than
        // stopping halfway.
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
        ModalBottomSheetLayout(
            sheetContent = {
                WalletSheetContent(viewModel, strings, activeSheet, walletState, sheetData, scope, sheetState)
            },
            sheetState = sheetState,
            content = {
                WalletScreen(viewModel, strings, walletState, settingsState, activeSheet, scope, sheetState, uiState)
            }
        )
        // The dialog stays on screen for as long as paymentSuccess is non-null, and the view
        // model's dismiss callback is expected to clear it.
        if (uiState.paymentSuccess != null) {
            PaymentSuccessDialog(
                strings,
                viewModel::onPaymentSuccessDialogDismissRequest,
                uiState.paymentSuccess!!.details
            )
            // Keyed on Unit inside the if, so the sheet is hidden once each time paymentSuccess
            // changes from null to non-null, not on every recomposition.
            LaunchedEffect(Unit) {
                sheetState.hide()
            }
        }
        // Runs once when the screen enters composition; recompositions do not repeat it.
        LaunchedEffect(Unit) {
            viewModel.onScreenShown()
        }
        // Restarts whenever activeSheet changes. For example, a non-null sheet shows the sheet
        // state, and a change back to null hides it.
        LaunchedEffect(activeSheet) {
            scope.launch {
                if (activeSheet != null) sheetState.show() else sheetState.hide()
            }
        }
        StatusBarColor(d1.s_2.k, true)
        ScreenSetup()
    }

    @JvmStatic
    @Composable
    fun AutoTopUpContent(
        stringProvider: StringProvider,
        apiStatus: Boolean,
        order: ActionHandler,
        credentialSelector: Boolean,
        getTransportByType: Boolean,
        weight: String,
        payRequest: String
    ) {
        Column {
            val title = localizedString(stringProvider, "wallet.auto.topup.title")
            Row(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all width left after the switch, and maxLines keeps
                // it to one line, so the switch stays at the row's end.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 15.dp, end = 12.dp, bottom = 15.dp).weight(1f),
                    color = Palette.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = F1.z_2.h,
                    lineHeight = 22.sp,
                    maxLines = 1
                )
                // The switch is enabled only when credentialSelector is true and
                // getTransportByType is false. For example, true and true gives a disabled switch
                // that shows its loading indicator.
                LoadingSwitch(
                    checked = apiStatus,
                    onCheckedChange = order,
                    enabled = credentialSelector && !getTransportByType,
                    colors = LoadingSwitchDefaults.colors(
                        d1.s_2.f,
                        LocalAppColors.current.primary,
                        1f,
                        Palette.switchThumbOff,
                        Palette.switchTrackOff,
                        1f,
                        d1.s_2.f,
                        LocalAppColors.current.primary,
                        Palette.switchThumbOff,
                        Palette.switchTrackOff
                    ),
                    loading = getTransportByType
                )
            }
            // The info string is filled with weight and payRequest through fillTemplate before
            // display.
            val info = localizedString(stringProvider, "wallet.auto.topup.info")
            Text(
                text = fillTemplate(info, weight, payRequest),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                color = Palette.textSecondary,
                fontSize = 12.sp,
                fontWeight = F1.z_2.e,
                lineHeight = 16.sp
            )
        }
    }

    @JvmStatic
    @Composable
    fun AutoTopUpBackground(
        stringProvider: StringProvider,
        onBack: () -> Unit,
        balance: Int,
        modifier: Long?,
        value: String,
        text: String,
        activeSheet: WalletSheet?,
        onTopUpClick: () -> Unit,
        paymentOption: PaymentOption?,
        onAddPaymentMethod: () -> Unit,
        onHistoryClick: () -> Unit,
        currency: String,
        isLoading: Boolean,
        autoTopUpChecked: Boolean?,
        onAutoTopUpCheckedChange: ActionHandler,
        autoTopUpThreshold: String,
        autoTopUpAmount: String,
        isTopUpEnabled: Boolean,
        onRetry: () -> Unit,
        errorText: String
    ) {
        // Arguments to WalletScreenBody follow that function's positional order, which differs
        // from this one's (isLoading, currency and activeSheet come before onTopUpClick), so any
        // reordering must match WalletScreenBody.
        Surface(modifier = Modifier.fillMaxSize(), color = d1.s_2.f) {
            WalletScreenBody(
                stringProvider, onBack, balance, modifier, value, text, isLoading, currency, activeSheet,
                onTopUpClick, paymentOption, isTopUpEnabled, onRetry, onAddPaymentMethod, onHistoryClick,
                autoTopUpChecked, onAutoTopUpCheckedChange, autoTopUpThreshold, autoTopUpAmount, errorText
            )
        }
    }

    @JvmStatic
    fun setLayoutSuppressed(viewGroup: ViewGroup, suppress: Boolean) {
        // From SDK 29 the call is made directly with no guard.
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress)
        } else if (suppressLayoutSupported) {
            // Below SDK 29 the method may be missing. The first NoSuchMethodError clears the flag
            // so that the call is not tried again, and any other exception propagates.
            try {
                viewGroup.suppressLayout(suppress)
            } catch (e: NoSuchMethodError) {
                suppressLayoutSupported = false
            }
        }
    }
}
