/*
 * Dispatches to one of seventeen composables according to the variant number. The first stored
 * value becomes the first argument and the second stored value the second, each cast to the type
 * that composable expects. For most variants the stored integer is a changed-flags value, which
 * gets bit 1 set and goes through updateChangedFlags. Variant 5 instead passes that integer as
 * data to ComposableContent.render. Because the stored values are untyped, pairing a value with
 * the wrong variant fails only when invoke runs, with a ClassCastException.
 */
package app.lifecycle.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.ComposableContent
import app.compose.CompositionLocalsOwner
import app.compose.ProvideLocal
import app.payment.bankaccount.BankAccountFormActions
import app.payment.bankaccount.BankAccountFormState
import app.payment.bankaccount.UsBankAccountForm
import app.payment.compose.CardEditScreen
import app.payment.compose.CardEditViewModel
import app.payment.compose.InlineSignupContent
import app.payment.compose.PaymentMethodRow
import app.payment.compose.PaymentMethodState
import app.payment.sheet.PaymentSheetTitle
import app.ride.ui.RideHistoryItem
import app.screen.ScreenViewModel
import app.search.SearchActions
import app.search.SearchState
import app.signup.InlineSignupViewModel
import app.signup.RenderInlineSignup
import app.ui.cancel.CancelableState
import app.ui.components.CancelableScreen
import app.ui.components.SearchResultItem
import app.camera.compose.SearchScreen
import app.ui.components.SectionHeader
import app.ui.components.ZoneToggleRow
import app.ui.logout.LogoutAlert
import app.ui.logout.showLogoutAlert
import app.ui.sections.SectionHeaderData
import kotlinx.coroutines.flow.Flow
import tormevan.rider.data.ridehistory.RideHistory

/**
 * `$rides` and `$viewModel` hold a different type for each variant; only the casts inside invoke
 * fix what they actually are.
 */
internal class ComposeWrapper(
    private val `$rides`: Any?,
    private val `$viewModel`: Any?,
    private val `$stream`: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {

    /**
     * Builds the variant 5 wrapper. The content goes into `$rides` and the integer into `$stream`,
     * while viewModel stays the second value for render. The argument order differs from the
     * primary constructor, so the two cannot be swapped at a call site.
     */
    constructor(stream: Int, viewModel: Any?, content: ComposableContent) : this(content, viewModel, stream, 5)

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Any variant above 15 falls through to PaymentSheetTitle, the only branch whose two
        // values may both be null.
        when (this.variant) {
            // Variant 0 expects a Flow<String> and a no-argument action, and variant 1 a
            // ScreenViewModel and a two-argument action. These are the same types that
            // CollectWhenStartedCoroutine and CollectLifecycleCoroutine hold.
            0 -> RunOnLifecycleEvent(
                this.`$rides` as Flow<String>,
                this.`$viewModel` as () -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            1 -> ObserveLifecycleAsync(
                this.`$rides` as ScreenViewModel,
                this.`$viewModel` as (Any?, Any?) -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            2 -> UsBankAccountForm(
                this.`$rides` as BankAccountFormState,
                this.`$viewModel` as BankAccountFormActions,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            3 -> RideHistoryItem(
                this.`$rides` as RideHistory,
                this.`$viewModel` as (Any?) -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            4 -> ProvideLocal(
                this.`$rides` as CompositionLocalsOwner,
                this.`$viewModel` as (Composer, Int) -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            // Skips when the inputs are unchanged and the composer allows skipping.
            5 -> if ((changedFlags and 0xb) == 2 && composer.skipping) {
                // Skipping leaves the content composed earlier in place without calling render.
                // Otherwise render gets the stored integer as its first argument and a fixed 64 as
                // its flags.
                composer.skipToGroupEnd()
            } else {
                (this.`$rides` as ComposableContent).render(
                    this.`$stream`,
                    this.`$viewModel`,
                    composer,
                    64
                )
            }
            // Variant 6 takes the same MutableState<Boolean> type as variant 15, but passes the
            // state object itself rather than its current value.
            6 -> ZoneToggleRow(
                this.`$rides` as MutableState<Boolean>,
                this.`$viewModel` as () -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            // Variants 7, 8, 12 and 14 all expect a Modifier as the second value.
            7 -> SectionHeader(
                this.`$rides` as SectionHeaderData,
                this.`$viewModel` as Modifier,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            8 -> CancelableScreen(
                this.`$rides` as CancelableState,
                this.`$viewModel` as Modifier,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            9 -> SearchScreen(
                this.`$rides` as SearchState,
                this.`$viewModel` as SearchActions,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            10 -> SearchResultItem(
                this.`$rides` as Pair<*, *>,
                this.`$viewModel` as (Any?) -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            // Variant 11 is the only branch whose second value must be a non-null String.
            11 -> showLogoutAlert(
                this.`$rides` as LogoutAlert,
                this.`$viewModel` as String,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            12 -> RenderInlineSignup(
                this.`$rides` as InlineSignupViewModel,
                this.`$viewModel` as Modifier,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            13 -> PaymentMethodRow(
                this.`$rides` as PaymentMethodState,
                this.`$viewModel` as (Any?) -> Unit,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            14 -> CardEditScreen(
                this.`$rides` as CardEditViewModel,
                this.`$viewModel` as Modifier,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
            // Variant 15 applies the same skip test as variant 5 before building any content.
            15 -> if ((changedFlags and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Visibility follows the state's current value. That value is read during
                // composition, so changing it recomposes this wrapper. The content is an
                // InlineSignupContent holding the view model and the stored integer.
                AnimatedVisibility(
                    (this.`$rides` as MutableState<Boolean>).value,
                    null,
                    null,
                    null,
                    null,
                    composableLambda(
                        composer,
                        -1956561375,
                        true,
                        InlineSignupContent(this.`$viewModel` as InlineSignupViewModel, this.`$stream`)
                    ),
                    composer,
                    196608,
                    30
                )
            }
            else -> PaymentSheetTitle(
                this.`$rides` as String?,
                this.`$viewModel` as Int?,
                composer,
                updateChangedFlags(this.`$stream` or 1)
            )
        }
    }
}
