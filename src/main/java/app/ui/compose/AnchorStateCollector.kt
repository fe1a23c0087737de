/*
 * Routes each emitted value by the integer kind, reading the untyped input, owner and extra slots
 * as whatever that kind needs. One collector class therefore serves interaction tracking, anchor
 * animation, visibility toggles, callback dispatch, restartable text submission, distinct-by-key
 * and drop-while filtering, and context-checked forwarding. The primary constructor takes the
 * slots raw, and the two secondary constructors fill them for kinds 2 and 10. Nothing checks the
 * slots when they are built, so a mismatched type surfaces as a ClassCastException on the first
 * emit. Kinds 0 and 2 launch a new coroutine in the scope held in owner for every value, and kind
 * 4 replaces a stored job.
 */
package app.ui.compose

import androidx.lifecycle.w0_2
import app.functional2.ComposeState
import app.functional2.SettableState
import app.functional2.WritableState
import app.map.RideStateCollector
import app.profile.ProfileState
import app.submission.DataSubmissionManager
import app.ui.anchor.AnchorLookup
import app.ui.animation.FormFieldState
import app.ui.animation.MotionSpec
import app.ui.compose2.ClosedFlow
import app.ui.compose2.ScrollHolderState
import app.ui.interaction.PhotoViewState
import app.ui.shadow.SuspendCollector2
import app.ui.swipe.SwipeAnchors
import coroutines.flow.FlowMapper
import coroutines.flow.internal.FlowContextGuard
import coroutines.flow.internal.FlowInternals
import coroutines.threadlocal.ThreadLocalFoldFunction
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AnchorStateCollector(val input: Any?, val owner: Any?, val extra: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 2 layout: shown goes to input, scope to owner and flow to extra, matching the casts in
     * emit.
     */
    constructor(scope: CoroutineScope, shown: WritableState<Boolean>, flow: ClosedFlow) : this(shown, scope, flow, 2)

    /**
     * Kind 10 falls through to the default branch of emit. Owner holds the result of folding
     * emitContext from 0 with countElements, computed once here, and extra wraps downstream in a
     * FlowContextGuard.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(
        emitContext,
        emitContext.fold<Any?>(0, ThreadLocalFoldFunction.countElements),
        FlowContextGuard(downstream, null),
        10,
    )

    /**
     * Animates to the anchor of the target value; afterwards the current value is set to the
     * anchor lying within half a pixel of the reached offset, or kept when there is none.
     */
    private suspend fun animateToAnchor(newAnchors: Map<Any?, Any?>) {
        // Only kinds 1 and 6 call this, so the else branch serves kind 6. The branches differ only
        // in the state type and the anchor lookup they use.
        when (kind) {
            1 -> {
                val state = owner as AnchoredState
                try {
                    val targetOffset = SwipeAnchors.offsetOf(input, newAnchors)
                    // This is thrown inside the try, so a missing anchor still runs the finally
                    // block and resyncs the current value before the IllegalArgumentException
                    // propagates.
                    require(targetOffset != null) { "The target value must have an associated anchor." }
                    state.animateTo(targetOffset, extra as MotionSpec)
                } finally {
                    // Runs on success, failure and cancellation alike, so the current value
                    // follows where the offset actually stopped.
                    val offset = state.offsetState.floatValue
                    // Map keys are read as numeric offsets. With an offset of 99.7, a key of 100
                    // matches (distance 0.3) but 100.6 does not (0.9). If several keys match, the
                    // first in the map's iteration order wins, and a non-numeric key throws
                    // ClassCastException here.
                    val closest = newAnchors
                        .filterKeys { abs((it as Number).toFloat() - offset) < 0.5f }
                        .values
                        .firstOrNull()
                    state.updateCurrentValue(closest ?: state.currentValueState.value)
                }
            }

            else -> {
                val state = owner as ScrollHolderState
                try {
                    val targetOffset = AnchorLookup.offsetOf(input, newAnchors)
                    require(targetOffset != null) { "The target value must have an associated anchor." }
                    state.animateTo(targetOffset, extra as MotionSpec)
                } finally {
                    val offset = state.offsetState.floatValue
                    val closest = newAnchors
                        .filterKeys { abs((it as Number).toFloat() - offset) < 0.5f }
                        .values
                        .firstOrNull()
                    state.updateCurrentValue(closest ?: state.currentValueState.value)
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 keeps a list of still-active interactions. Start events are appended, and
            // each end event removes the start event it carries, so the last entry is the most
            // recent unfinished one.
            0 -> {
                val photoViewState = value as PhotoViewState
                val list = input as MutableList<PhotoViewState>
                if (photoViewState is PhotoViewState.AccountSelected) {
                    list.add(photoViewState)
                } else if (photoViewState is PhotoViewState.AccountDeselected) {
                    // remove compares by equals and deletes only the first match; if the carried
                    // start event is absent, the list is left unchanged.
                    list.remove(
                        photoViewState.selection,
                    )
                } else if (photoViewState is PhotoViewState.SelectionModeActivated) {
                    list.add(photoViewState)
                } else if (photoViewState is PhotoViewState.SelectionModeDeactivated) {
                    list.remove(
                        photoViewState.activation,
                    )
                } else if (photoViewState is PhotoViewState.AuthorizationProgress) {
                    list.add(photoViewState)
                } else if (photoViewState is PhotoViewState.AuthorizationProgressCleared) {
                    list.remove(photoViewState.progress)
                } else if (photoViewState is PhotoViewState.AuthorizationErrorCleared) {
                    // Like a cleared progress, a cleared error removes the entry held in its
                    // progress field.
                    list.remove(
                        photoViewState.progress,
                    )
                }
                // Example: Selected A, ModeActivated B, then Deselected carrying A leaves [B], so
                // latest is B; it is null once every start has ended. A job is launched for every
                // event, even one of an unlisted type that left the list unchanged.
                val latest = list.lastOrNull()
                val flowCollector = SuspendCollector(extra as DataRepository, latest, null)
                (owner as CoroutineScope).launch(block = flowCollector)
                return
            }

            1 -> {
                animateToAnchor(value as Map<Any?, Any?>)
                return
            }

            // Each emission sets shown to true again and starts another RideStateCollector over
            // the same flow; earlier launched ones are not cancelled here.
            2 -> {
                (input as WritableState<Boolean>).value = true
                val rideStateCollector = RideStateCollector(extra as ClosedFlow, null)
                (owner as CoroutineScope).launch(block = rideStateCollector)
                return
            }

            // True runs the callback held in owner and false runs the one in extra. Each state's
            // value is read at emit time, so whichever lambda it holds then is used.
            3 -> {
                val booleanValue = value as Boolean
                val profileState = input as ProfileState
                if (booleanValue) {
                    (owner as ComposeState<(ProfileState) -> Unit>).value.invoke(profileState)
                } else {
                    (extra as ComposeState<(ProfileState) -> Unit>).value.invoke(
                        profileState,
                    )
                }
                return
            }

            // Null values are ignored entirely. Any non-null text cancels the previous job first,
            // so a shorter text still stops pending work: after "abcd" launched a job, "abc"
            // cancels it and launches nothing, leaving the cancelled job stored.
            4 -> {
                val injuryRecordRemarkShort = value as String?
                if (injuryRecordRemarkShort != null) {
                    val dataSubmissionManager = input as DataSubmissionManager
                    val job = dataSubmissionManager.job as Job?
                    if (job != null) {
                        job.cancel(null)
                    }
                    // Only texts of four or more characters start a new job, which is stored so
                    // the next emission can cancel it.
                    if (injuryRecordRemarkShort.length > 3) {
                        val suspendCollector = SuspendCollector2(extra as Function1<String, Unit>, injuryRecordRemarkShort, null)
                        dataSubmissionManager.job =
                            (owner as CoroutineScope).launch(
                                block = suspendCollector,
                            )
                    }
                }
                return
            }

            // On true, input receives the function in extra applied to the form field's current
            // and target states. On false, input gets false without that function being called.
            5 -> {
                val it = value as Boolean
                val boolean = if (it) {
                    val binaryFunction = extra as ComposeState<(Any?, Any?) -> Boolean>
                    val metadata = owner as FormFieldState
                    binaryFunction.value.invoke(
                        metadata.currentState,
                        metadata.targetState.value,
                    )
                } else {
                    false
                }
                (input as SettableState<Boolean>).value = boolean
                return
            }

            6 -> {
                animateToAnchor(value as Map<Any?, Any?>)
                return
            }

            // The predicate in input may suspend; only a true result calls d on the owner with
            // null and the string held in extra.
            7 -> {
                if ((input as suspend (Any?) -> Boolean).invoke(value)) {
                    (owner as w0_2).d(null, extra as String)
                }
                return
            }

            // Distinct-by-key filtering: owner's ref holds the last emitted key and starts as
            // NO_VALUE, so the first value always passes. With an equality test, keys 1, 1, 2 emit
            // the first and third values.
            8 -> {
                val mapper = input as FlowMapper
                val key = mapper.keySelector(value)
                val objectRef = owner as Ref.ObjectRef<Any?>
                val previous = objectRef.element
                if (previous === FlowInternals.NO_VALUE || !mapper.areEquivalent(previous, key)) {
                    // The key is stored before emitting, so a downstream failure still leaves it
                    // recorded as the latest.
                    objectRef.element = key
                    (extra as FlowCollector<Any?>).emit(value)
                }
                return
            }

            // Drop-while filtering: values are discarded while the predicate in extra returns
            // true, and the first failing value is itself emitted.
            9 -> {
                val booleanRef = input as Ref.BooleanRef
                val downstream = owner as FlowCollector<Any?>
                // Once an element failed the predicate, everything is passed through.
                if (booleanRef.element) {
                    downstream.emit(value)
                    return
                }
                val isEqual = (extra as suspend (Any?) -> Boolean).invoke(value)
                if (!isEqual) {
                    booleanRef.element = true
                    downstream.emit(value)
                }
                return
            }

            else -> {
                // Every kind not handled above, including 10 from the secondary constructor,
                // forwards through emitUndispatched with the context, the folded value in owner
                // and the guard.
                FlowInternals.emitUndispatched(
                    input as CoroutineContext,
                    value,
                    owner,
                    extra as FlowContextGuard,
                )
            }
        }
    }
}
