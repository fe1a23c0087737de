/*
 * Replays one of nine composable calls from a single Function2 class. Each public constructor
 * captures one call's arguments and tags them with a kind number. It packs them into one Boolean
 * slot and five Any? slots, often out of parameter order. invoke switches on that kind, casts the
 * slots back to their types, and calls the target with the given Composer and the captured flags
 * passed through updateChangedFlags. The changed argument of invoke is never read, so the call
 * depends only on what was captured.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.actions.CloseAction
import app.camera.CaptureCallback
import app.corporate.CorporateAccount
import app.events.EventStream
import app.payment.ui.PaymentScreens
import app.payment.ui.PaymentStatusState
import app.ridehistory.RideHistoryState
import app.ui.actions.ItemCallback
import app.ui.corporateaccount.CorporateAccountScreens
import app.ui.form.FormFieldState
import app.ui.interaction.InteractionTracker
import app.ui.links.LinkCallback
import app.ui.registration.TextChangeCallback
import app.ride.ui.CameraComposables
import app.ride.ui.RideHistoryScreens
import app.ui.scroll.ScrollPosition
import app.ui.toggle.ToggleState
import app.ui2.RegistrationForm
import app.ui2.SupportScreenKt
import tormevan.rider.data.ridehistory.RideHistory
import tormevan.rider.data.support.SupportScreenResponse

/**
 * The slot layout depends on kind. The one Boolean argument of each call always goes to flag, and
 * the others go to first through fifth in an order that the matching branch of invoke must mirror
 * exactly, or a cast there fails.
 */
class ContentLambda2 private constructor(
    private val kind: Int,
    private val first: Any?,
    private val flag: Boolean,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {

    constructor(
        state: ToggleState,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        interactions: InteractionTracker,
        colors: ToggleColors,
        changed: Int
    ) : this(0, state, enabled, onClick, modifier, interactions, colors, changed)

    constructor(
        scope: MenuBoxScope,
        expanded: Boolean,
        onDismiss: () -> Unit,
        modifier: Modifier,
        scroll: ScrollPosition,
        content: ComposableLambda,
        changed: Int
    ) : this(1, scope, expanded, onDismiss, modifier, scroll, content, changed)

    /**
     * Kind 2 stores response in first and onBack in second, and invoke swaps them back into the
     * target's parameter order.
     */
    constructor(
        onBack: () -> Unit,
        response: SupportScreenResponse,
        onItemClick: ItemCallback,
        loading: Boolean,
        selected: Int?,
        onLinkClick: LinkCallback,
        changed: Int
    ) : this(2, response, loading, onBack, onItemClick, selected, onLinkClick, changed)

    constructor(
        field: FormFieldState,
        nextField: FormFieldState,
        label: String,
        value: String,
        enabled: Boolean,
        onValueChange: TextChangeCallback,
        changed: Int
    ) : this(3, field, enabled, nextField, label, value, onValueChange, changed)

    /**
     * Kind 4 stores enter and exit in first and second and modifier in third, and invoke reorders
     * them for AnimatedVisibility.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        label: String,
        content: ComposableLambda,
        changed: Int
    ) : this(4, enter, visible, exit, modifier, label, content, changed)

    /**
     * Kind 5 keeps onClose in second, while invoke passes it as the last argument.
     */
    constructor(
        content: ComposableLambda,
        enabled: Boolean,
        events: EventStream,
        onCapture: CaptureCallback,
        onError: CaptureCallback,
        onClose: CloseAction,
        changed: Int
    ) : this(5, content, enabled, onClose, events, onCapture, onError, changed)

    constructor(
        state: RideHistoryState,
        history: RideHistory,
        onBack: () -> Unit,
        onSelect: (Any?) -> Unit,
        loading: Boolean,
        title: String,
        changed: Int
    ) : this(6, state, loading, onBack, history, onSelect, title, changed)

    constructor(
        title: String,
        account: CorporateAccount,
        loading: Boolean,
        onSelect: (Any?) -> Unit,
        items: List<*>,
        modifier: Modifier,
        changed: Int
    ) : this(7, title, loading, account, modifier, onSelect, items, changed)

    constructor(
        visible: Boolean,
        status: PaymentStatusState,
        state: MutableState<*>,
        onDismiss: () -> Unit,
        title: String,
        message: String,
        changed: Int
    ) : this(8, status, visible, onDismiss, state, title, message, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The captured flags get their lowest bit set before going through updateChangedFlags, and
        // every branch receives this same value.
        val flags = updateChangedFlags(changedFlags or 1)
        // The constructors only produce kinds 0 to 8, so any value outside 0 to 7 lands in the
        // else branch, which serves kind 8.
        when (kind) {
            0 -> ToggleSurfaces.ContentSurfaceLambda(first as ToggleState, second as () -> Unit, third as Modifier, flag, fourth as InteractionTracker, fifth as ToggleColors, composer, flags)
            // Kind 1 calls Menu as a member of the captured scope object rather than passing the
            // scope as an argument.
            1 -> (first as MenuBoxScopeImpl).Menu(flag, second as () -> Unit, third as Modifier, fourth as ScrollPosition, fifth as ComposableLambda, composer, flags)
            2 -> SupportScreenKt.SupportScreenContent(second as () -> Unit, first as SupportScreenResponse, third as ItemCallback, flag, fourth as Int?, fifth as LinkCallback, composer, flags)
            3 -> RegistrationForm.EmailTextField(first as FormFieldState, second as FormFieldState, third as String, fourth as String, flag, fifth as TextChangeCallback, composer, flags)
            4 -> AnimatedVisibility(flag, third as Modifier, first as EnterTransition, second as ExitTransition, fourth as String, fifth as ComposableLambda, composer, flags)
            5 -> CameraComposables.CameraCaptureContainer(first as ComposableLambda, flag, third as EventStream, fourth as CaptureCallback, fifth as CaptureCallback, second as CloseAction, composer, flags)
            // Kind 6 passes third (history) before second (onBack), which restores the order the
            // constructor took them in.
            6 -> RideHistoryScreens.RideHistoryDetails(first as RideHistoryState, third as RideHistory, second as () -> Unit, fourth as (Any?) -> Unit, flag, fifth as String, composer, flags)
            // Kind 7 stores modifier in third but passes it last, after the items list.
            7 -> CorporateAccountScreens.CorporateAccountScreen(first as String, second as CorporateAccount, flag, fourth as (Any?) -> Unit, fifth as List<*>, third as Modifier, composer, flags)
            else -> PaymentScreens.PaymentStatus(flag, first as PaymentStatusState, third as MutableState<*>, second as () -> Unit, fourth as String, fifth as String, composer, flags)
        }
    }
}
