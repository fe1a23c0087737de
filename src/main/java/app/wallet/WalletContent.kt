/*
 * Renders the wallet screen from plain constructor values. A toolbar always sits on top; mode 0
 * replaces the body with a loading view, and any other mode shows a scrollable column with the
 * balance, info text and action buttons. The current operation drives both enablement and
 * spinners: one remembered busy flag disables every button at once, while each button shows
 * loading only for its own in-progress operation. Callbacks pass straight through to the buttons.
 * Beyond remembered derived values and the scroll position, the composable keeps no state of its
 * own.
 */
package app.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cards.ManageCardsIcon
import app.components.AutoTopUpSection
import app.components.LoadingContent
import app.components.WalletButton
import uikit.localizedString
import app.dispatch.StringProvider
import app.wallet.WalletPalette as Palette
import app.toolbar.Toolbar
import androidx.compose.material.Text as BalanceText
import app.ui.common.ScrollShadow
import F1.h
import F1.i

/**
 * All inputs are plain vals, so changed data reaches the UI only when a new instance is composed
 * again.
 */
internal class WalletContent(
    private val stringResources: StringProvider,
    private val navigationIcon: () -> Unit,
    private val mode: Int,
    private val balance: Long?,
    private val balanceText: String?,
    private val subtitle: String?,
    private val showAddBalance: Boolean,
    private val serviceType: String?,
    private val operation: WalletOperation,
    private val debtAction: () -> Unit,
    private val addBalanceAction: () -> Unit,
    private val showManageCards: Boolean,
    private val manageCardsAction: () -> Unit,
    private val addCardAction: () -> Unit,
    private val promoAction: () -> Unit,
    private val autoTopUpEnabled: Boolean?,
    private val onAutoTopUpChanged: Function1<Any?, Unit>,
    private val autoTopUpLabel: String?,
    private val autoTopUpHint: String?,
    private val manageCardsRoute: String?,
) {
    @Composable
    fun WalletContent() {
        Column {
            Toolbar(title = localizedString(stringResources, "wallet.title"), onBack = navigationIcon);
            // In mode 0 only the toolbar and the loading view are composed, with no balance or
            // buttons.
            if (mode == 0) {
                LoadingContent();
            } else {
                Box {
                    // The column's verticalScroll and the shadow below share this scroll state;
                    // the shadow reads its offset.
                    val scrollState = rememberScrollState();
                    Column(
                        modifier = s0.g_2.l(Modifier.fillMaxSize().verticalScroll(scrollState)),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A positive balance counts as debt and null counts as zero. For example,
                        // 150 gives true and the debt colour, while 0, a negative value or null
                        // gives false. Keyed on balance, so it is recomputed only when balance
                        // changes.
                        val hasDebt = remember(balance) { (balance ?: 0L) > 0L };
                        // Shown on a single line; a missing balanceText is rendered as empty text.
                        BalanceText(
                            modifier = Modifier.padding(start = 24.dp, top = 28.dp, end = 24.dp),
                            text = balanceText ?: "",
                            color = if (hasDebt) Palette.debt else Palette.balance,
                            fontSize = 46.sp,
                            fontWeight = F1.z_2.i,
                            lineHeight = 63.sp,
                            maxLines = 1,
                        );
                        // The subtitle is skipped for both null and empty strings.
                        if (!subtitle.isNullOrEmpty()) {
                            Text(
                                subtitle,
                                Modifier.padding(start = 24.dp, top = 2.dp, end = 24.dp),
                                color = Palette.subtitle,
                                fontSize = 14.sp,
                                fontWeight = F1.z_2.h,
                                lineHeight = 19.sp,
                                maxLines = 1,
                            );
                        }
                        if (showAddBalance) {
                            // The info key is chosen by serviceType: "RENTAL" and "TAXI" get their
                            // own keys, and null or any other value falls back to
                            // wallet.balance.info. The string is looked up again only when
                            // stringResources or serviceType change.
                            val balanceInfo = remember(stringResources, serviceType) {
                                mutableStateOf(
                                    stringResources.get(
                                        when (serviceType) {
                                            "RENTAL" -> "rental.wallet.balance.info"
                                            "TAXI" -> "taxi.wallet.balance.info"
                                            else -> "wallet.balance.info"
                                        }
                                    )
                                )
                            };
                            Text(
                                balanceInfo.value,
                                Modifier.padding(start = 36.dp, top = 29.dp, end = 36.dp),
                                color = Palette.info,
                                fontSize = 14.sp,
                                fontWeight = F1.z_2.h,
                                textAlign = TextAlign.Center,
                                lineHeight = 19.sp,
                            );
                        }
                        Spacer(Modifier.height(44.dp));
                        // Buttons are disabled while any of these operations is running
                        val isBusy = remember(operation) {
                            // Seven operations count as busy, and any other value, including None,
                            // leaves every button enabled. TopUpInProgress, AutoTopUp and
                            // PayRequiredAmount disable the buttons, but no button here shows a
                            // spinner for them.
                            operation == WalletOperation.DebtInProgress ||
                                operation == WalletOperation.AddEditCardInProgress ||
                                operation == WalletOperation.PromoAddCardInProgress ||
                                operation == WalletOperation.AutoTopUp ||
                                operation == WalletOperation.AutoTopUpInProgress ||
                                operation == WalletOperation.TopUpInProgress ||
                                operation == WalletOperation.PayRequiredAmount
                        };
                        // The debt button needs both a mode other than 3 and a positive balance.
                        // Its spinner shows only during DebtInProgress.
                        if (mode != 3 && hasDebt) {
                            WalletButton(
                                text = localizedString(stringResources, "wallet.pay.debt"),
                                color = Palette.debt,
                                onClick = debtAction,
                                enabled = !isBusy,
                                loading = operation == WalletOperation.DebtInProgress,
                            );
                        }
                        // Add balance has no loading state; it is only disabled while busy.
                        if (showAddBalance) {
                            WalletButton(
                                text = localizedString(stringResources, "wallet.add.balance"),
                                onClick = addBalanceAction,
                                enabled = !isBusy,
                            );
                        }
                        // Mode 3 hides card management entirely. Otherwise one button with the
                        // same label appears. When showManageCards is true, it calls
                        // manageCardsAction and shows the route icon. When it is false, it calls
                        // addCardAction and shows a spinner during AddEditCardInProgress.
                        if (mode != 3) {
                            val manageCardsText = localizedString(stringResources, "wallet.manage.cards");
                            if (showManageCards) {
                                WalletButton(
                                    text = manageCardsText,
                                    onClick = manageCardsAction,
                                    enabled = !isBusy,
                                    icon = { ManageCardsIcon(manageCardsRoute) },
                                );
                            } else {
                                WalletButton(
                                    text = manageCardsText,
                                    onClick = addCardAction,
                                    enabled = !isBusy,
                                    loading = operation == WalletOperation.AddEditCardInProgress,
                                );
                            }
                        }
                        // The promo button appears in every non-loading mode, including mode 3.
                        WalletButton(
                            text = localizedString(stringResources, "wallet.open.promo"),
                            onClick = promoAction,
                            enabled = !isBusy,
                            loading = operation == WalletOperation.PromoAddCardInProgress,
                        );
                        // The section needs both a known setting and the add-balance option. The
                        // null check also smart-casts autoTopUpEnabled to Boolean. Arguments are
                        // positional: the enabled flag follows the callback, then the loading flag
                        // for AutoTopUpInProgress.
                        if (autoTopUpEnabled != null && showAddBalance) {
                            AutoTopUpSection(
                                stringResources,
                                autoTopUpEnabled,
                                onAutoTopUpChanged,
                                !isBusy,
                                operation == WalletOperation.AutoTopUpInProgress,
                                autoTopUpLabel,
                                autoTopUpHint,
                            );
                        }
                    }
                    // Composed after the column inside the Box, so it is drawn over the scrolled
                    // content and receives the current pixel offset.
                    ScrollShadow(scrollState.value);
                }
            }
        }
    }
}
