/*
 * Implements many small callback bodies in one Function1, where variant picks the body and first
 * and second hold the two values that body captured. Each call casts value, first and second to
 * the types that body expects, so a mismatched pairing fails with a ClassCastException. The bodies
 * cover several areas: payment analytics tracking, toggle and focus handling, child placement,
 * navigation options and back-stack entries, permissions, SMS receiver registration, a 3DS
 * challenge, auth host selection, date selection, link annotations and size transforms. Most
 * bodies return Unit. The ones that produce something return a Boolean, a back-stack entry, a
 * task, a Job, a host or an animation spec.
 */
package app.payment.util

import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.material.DismissValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntSize
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import animation.SizeAnimator
import animation.TransitionScope
import authhost.ActivityAuthHost
import authhost.LauncherAuthHost
import calendar.DateSelection
import app.camera.compose.CameraIdResolver
import challenge.ChallengeResult
import ui.dropdown.CheckboxField
import ui.dropdown.ConfirmTask
import checkout.FocusField
import checkout.TextFieldController
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import app.dispatch.PairedTask
import entries.StatusEntry
import fields.ToggleField
import handlers.StatusCallback
import hosts.HostSource
import inject.InstanceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launchers.LauncherHolder
import layers.BlockLayerModifier
import layers.SimpleLayerModifier
import logging.Logging
import navhost.DisposeCallback
import navhost.EntryNavigator
import options.HostOptions
import app.payment.model.PaymentIntentParams
import app.payment.model.PaymentMethodCreateParams
import params.PaymentMethodUpdateParams
import app.payment.model.SetupIntentParams
import permissions.DeniedStatus
import permissions.GrantedStatus
import permissions.PermissionHolder
import preferences.PreferenceViewModel
import relocation.ViewRequester
import rentmap.DateRange
import app.rent.RentMapViewModel
import tormevan.rider.data.payment.PaymentMethod
import sms.SmsCodeState
import threeds.ChallengeResultTask
import zindex.ZIndexModifier

// Each variant is a separate callback body; first and second are the values it captured.
class PerRouteSaver2(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds variant 3 with first set to null, so invoke on this instance finds no event and
     * tracks nothing.
     */
    constructor(paymentParams: PaymentParams?) : this(3, null, paymentParams)

    /**
     * The argument order is swapped: parcelable becomes first and paymentParams becomes second.
     * For variant 3, invoke then casts parcelable to PaymentAnalyticsEvent?.
     */
    constructor(paymentParams: PaymentParams?, parcelable: Parcelable?, variant: Int) : this(variant, parcelable, paymentParams)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                val result = value as Result<*>
                val paymentParams = second as PaymentParams
                val intentParams = first as PaymentIntentParams

                // The attached payment method's type wins. Otherwise the details type is passed
                // through only if it is one of the listed names. For example, a details type of
                // "card" stays "card", while "klarna" becomes "unknown". If both sources are null,
                // the selection is null.
                val paymentMethodType = intentParams.paymentMethod?.type
                    ?: intentParams.paymentMethodDetails?.let { details ->
                        when (val type = details.type) {
                            "bancontact", "alipay", "sofort", "three_d_secure", "wechat", "eps", "p24",
                            "card", "giropay", "ideal", "multibanco", "sepa_debit" -> type
                            else -> "unknown"
                        }
                    }

                // The outcome of the confirm call is turned into text by describeResult and sent
                // along with the selection in one analytics event.
                paymentParams.track(
                    paymentParams.analyticsRequestFactory.event(
                        event = PaymentAnalyticsEvent.PaymentIntentConfirm,
                        paymentSelection = paymentMethodType,
                        result = paymentParams.describeResult(result)
                    )
                )

                Unit
            }
            1 -> {
                val result = value as Result<*>
                val paymentParams = second as PaymentParams
                val setupIntentParams = first as SetupIntentParams

                paymentParams.track(
                    paymentParams.analyticsRequestFactory.event(
                        event = PaymentAnalyticsEvent.SetupIntentConfirm,
                        paymentSelection = setupIntentParams.paymentMethod?.type,
                        result = paymentParams.describeResult(result)
                    )
                )

                Unit
            }
            2 -> {
                val paymentParams = second as PaymentParams
                val paymentMethodCreateParams = first as PaymentMethodCreateParams

                paymentParams.track(
                    paymentParams.analyticsRequestFactory.event(
                        event = PaymentAnalyticsEvent.PaymentMethodCreate,
                        paymentSelection = paymentMethodCreateParams.type,
                        code = paymentMethodCreateParams.productUsage()
                    )
                )

                Unit
            }
            // Tracks only when an event was captured. A null first skips tracking, and the body
            // still returns Unit.
            3 -> {
                (first as PaymentAnalyticsEvent?)?.let { event ->
                    val paymentParams = second as PaymentParams
                    paymentParams.track(
                        paymentParams.analyticsRequestFactory.event(
                            event = event
                        )
                    )
                }

                Unit
            }
            4 -> {
                val paymentParams = second as PaymentParams
                val paymentMethodParams = first as PaymentMethodUpdateParams

                paymentParams.track(
                    paymentParams.analyticsRequestFactory.event(
                        event = PaymentAnalyticsEvent.PaymentMethodUpdate,
                        paymentSelection = paymentMethodParams.paymentMethod.type,
                        code = paymentMethodParams.productUsage
                    )
                )

                Unit
            }
            5 -> {
                val mutableState = second as MutableState<Boolean>
                // Writes the negation of the captured state into the field's checked value. The
                // captured MutableState itself is left unchanged, so it must be updated elsewhere
                // before the next toggle.
                val toggled = !mutableState.value
                (first as ToggleField).checked.value = toggled

                Unit
            }
            6 -> {
                val scope = value as Placeable.PlacementScope
                val zIndex = (second as ZIndexModifier).zIndex
                val placeable = first as Placeable

                // Places the single child at the origin, using the z-index carried by the modifier
                // to order it among siblings.
                with(scope) { placeable.place(0, 0, zIndex) }

                Unit
            }
            7 -> {
                val builder = value as NavOptionsBuilder

                // Sets both animation resources to 0, so navigating with these options applies no
                // enter or exit animation resource.
                builder.anim {
                    enter = 0
                    exit = 0
                }

                val destination = first as NavDestination
                if (destination is NavGraph) {
                    val navController = second as NavController
                    // hierarchy contains the target graph and all of its parents. The pop to the
                    // start destination happens only when the current destination's parent is
                    // outside that chain, which means the move is to a different graph. saveState
                    // keeps the popped entries' state so it can be restored later.
                    if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
                        builder.popUpTo(CameraIdResolver.startDestinationOf(navController.graph).id) {
                            saveState = true
                        }
                    }
                }

                Unit
            }
            8 -> {
                val backStackEntry = value as NavBackStackEntry
                val destination = backStackEntry.destination as? NavDestination

                // An entry whose destination is missing produces null, so that entry is dropped
                // rather than navigated.
                if (destination == null) {
                    null
                } else {
                    val navigator = first as Navigator<NavDestination>
                    val navigatedToDestination = navigator.navigate(
                        destination,
                        backStackEntry.arguments,
                        second as NavOptions?,
                        null
                    )

                    // A null result means the navigator handled nothing. The same destination
                    // means the original entry is reused. Any other destination gets a fresh entry
                    // whose arguments are merged with that destination's defaults.
                    when (navigatedToDestination) {
                        null -> null
                        destination -> backStackEntry
                        else -> navigator.state.createBackStackEntry(
                            navigatedToDestination,
                            navigatedToDestination.addInDefaultArgs(backStackEntry.arguments)
                        )
                    }
                }
            }
            9 -> {
                val statusText = value as String

                (first as StatusCallback).invoke(statusText, second as StatusEntry)

                Unit
            }
            10 -> {
                val dismissValue = value as DismissValue

                // Only a swipe toward the start removes the payment method, by passing its id to
                // the callback. Every dismiss value, including a swipe toward the end, is still
                // confirmed by returning true.
                if (dismissValue == DismissValue.DismissedToStart)
                    (first as (String) -> Any?).invoke((second as PaymentMethod).id)

                true
            }
            11 -> {
                (first as NavController).setLifecycleOwner(second as LifecycleOwner)

                DisposeCallback(0)
            }
            12 -> {
                PairedTask(3, first as MutableState<*>, second as EntryNavigator)
            }
            13 -> {
                val isChecked = value as Boolean
                val permissionState = first as PermissionHolder

                // Re-reads the permission from the system before forwarding the checkbox value. A
                // denied result records whether the rationale should be shown, which comes from
                // the activity.
                permissionState.status.value =
                    if (ContextCompat.checkSelfPermission(permissionState.context, permissionState.permission) == PackageManager.PERMISSION_GRANTED)
                        GrantedStatus
                    else
                        DeniedStatus(ActivityCompat.shouldShowRequestPermissionRationale(permissionState.activity, permissionState.permission))

                (second as (Boolean) -> Any?).invoke(isChecked)

                Unit
            }
            14 -> {
                val semantics = value as SemanticsPropertyReceiver

                // Both strings are set on every call, so accessibility services read the current
                // description and state together.
                semantics.contentDescription = first as String
                semantics.stateDescription = second as String

                Unit
            }
            15 -> {
                val focusState = value as FocusState

                // Only gaining focus launches the task. Losing focus does nothing.
                if (focusState.isFocused) {
                    (first as CoroutineScope).launch(block = ConfirmTask(second as ViewRequester, null))
                }

                Unit
            }
            16 -> {
                val focusState = value as FocusState
                val wasFocused = second as MutableState<Boolean>

                // The field is updated only when focus differs from the last recorded value. For
                // example, an initial false followed by an unfocused event leaves the field
                // untouched, while a later focused event sets it to true.
                if (wasFocused.value != focusState.isFocused) {
                    (first as FocusField).focused.value = focusState.isFocused
                }

                // Records the latest focus state every time, so the next call compares against it.
                wasFocused.value = focusState.isFocused

                Unit
            }
            17 -> {
                val mutableState = second as MutableState<Boolean>
                val toggled = !mutableState.value
                (first as CheckboxField).checked.value = toggled

                Unit
            }
            18 -> {
                val id = value as String
                val controller = first as TextFieldController

                // The currently selected option's name is reported before the new id is applied,
                // so the callback sees the selection as it was before the change. If nothing is
                // selected, nothing is reported.
                controller.selectedOption()?.let {
                    (second as (String) -> Any?).invoke(it.name)
                }

                controller.onValueChange(id)

                Unit
            }
            19 -> {
                val focusState = value as FocusState
                val wasFocused = first as MutableState<Boolean>

                // Uses the same change check as variant 16, but the state is in first and the
                // controller is in second, so onFocusChange fires only on real transitions.
                if (wasFocused.value != focusState.isFocused) {
                    (second as TextFieldController).onFocusChange(focusState.isFocused)
                }

                wasFocused.value = focusState.isFocused

                Unit
            }
            20 -> {
                val smsCodeState = first as SmsCodeState
                val smsReceiver = smsCodeState.smsReceiver
                // This is the action that SMS Retriever broadcasts use for a retrieved message.
                val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                val context = second as Context

                // Only senders that hold the given permission can deliver to the receiver. The
                // receiver is exported so the broadcast can arrive from outside this app, and the
                // null scheduler means it runs on the main thread.
                ContextCompat.registerReceiver(
                    context,
                    smsReceiver,
                    filter,
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )

                Logging.tree.log()

                // The returned task holds the same state and context that were used for
                // registration.
                PairedTask(4, smsCodeState, context)
            }
            21 -> {
                val scope = value as Placeable.PlacementScope
                val layerBlock = (second as BlockLayerModifier).layerBlock
                val placeable = first as Placeable

                // Places the child at the origin on its own layer, configured by the modifier's
                // layer block.
                with(scope) { placeable.placeWithLayer(0, 0, layerBlock = layerBlock) }

                Unit
            }
            22 -> {
                val scope = value as Placeable.PlacementScope
                val layerBlock = (second as SimpleLayerModifier).layerBlock
                val placeable = first as Placeable

                with(scope) { placeable.placeWithLayer(0, 0, layerBlock = layerBlock) }

                Unit
            }
            23 -> {
                val challengeResult = value as ChallengeResult
                val activity = first as Stripe3ds2TransactionActivity

                // The challenge is handled in a coroutine tied to the activity's lifecycle. The
                // launched Job is the return value.
                activity.lifecycleScope.launch(
                    block = ChallengeResultTask(activity, challengeResult, second as Lazy<*>, null)
                )
            }
            24 -> {
                val hostSource = value as HostSource
                // An available launcher takes precedence. Only when the holder has none does the
                // host fall back to the activity-based host built from the source and options.
                val launcher = ((first as InstanceProvider<*>).get() as LauncherHolder).launcher

                if (launcher != null) LauncherAuthHost(launcher)
                else ActivityAuthHost(hostSource, second as HostOptions)
            }
            25 -> {
                val mutableState = second as MutableState<Boolean>
                val toggled = !mutableState.value
                (first as PreferenceViewModel).enabled.value = toggled

                Unit
            }
            26 -> {
                // A null selection changes nothing.
                val selection = value as DateSelection?

                if (selection is DateSelection) {
                    val dateRange = DateRange(selection.start, selection.end)
                    val viewModel = first as RentMapViewModel

                    // The flag is set before the range is published, so observers of the range
                    // find the flag already true.
                    viewModel.hasDateRange = true
                    viewModel.dateRange.value = dateRange

                    (second as NavController).popBackStack("calendarRoute/{argumentPlaceholder}", true)
                }

                Unit
            }
            27 -> {
                val offset = (value as Number).toInt()
                // A range of offset to offset returns the URL annotations that cover that single
                // character. For example, a tap at offset 5 finds a link spanning characters 3 to
                // 8. The list is passed on even when it is empty.
                val annotations = (second as AnnotatedString).getStringAnnotations("URL", offset, offset)

                (first as (List<*>) -> Any?).invoke(annotations)

                Unit
            }
            28 -> {
                val scope = value as Placeable.PlacementScope
                // Uses the target content's z-index so incoming content is stacked according to
                // the transform.
                val zIndex = (second as ContentTransform).targetContentZIndex
                val placeable = first as Placeable

                with(scope) { placeable.place(0, 0, zIndex) }

                Unit
            }
            else -> {
                // This branch handles every variant above 28 and any negative variant.
                val segment = value as Transition.Segment<*>
                val scope = first as TransitionScope

                // A state with no recorded size counts as zero size, so a missing entry animates
                // from or to IntSize.Zero.
                val initialSize = scope.targetSizeMap[segment.initialState]?.value ?: IntSize.Zero
                val targetSize = scope.targetSizeMap[segment.targetState]?.value ?: IntSize.Zero

                (second as SizeAnimator).sizeTransform.value?.let {
                    // When no size transform is set, or when it yields null, a default spring is
                    // used instead.
                    it.createSpec(initialSize, targetSize)
                } ?: spring()
            }
        }
    }
}
