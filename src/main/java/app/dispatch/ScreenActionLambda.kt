/*
 * Implements one Function1 whose behaviour depends on caseId, covering text-input start, language
 * choice, a lock countdown, map markers, back-stack entries, support-item actions, map lifecycle
 * wiring, animation frames, fling scrolling, selection sync, line placement and permission
 * results. The four constructor arguments are untyped, and the cases cast them to the types they
 * need. A caller must therefore pass values in the order and types that the chosen case expects,
 * or the cast throws. The parameter p1 is whatever the framework hands in, such as an effect
 * scope, a frame time, an animation scope, a navigation entry, a support item, a placement scope
 * or a permission result. The effect cases return an object for the caller to dispose; the other
 * cases return Unit.
 */
package app.dispatch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.updateState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputCommand
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination

import app.ui2.DrawableUtils

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics

import diagnostics.Diagnostics
import effects.EmptyDisposable
import fling.FlingBehaviorImpl
import flowlayout.LineItem
import flowlayout.LinePlacer
import i18n.Translations
import iconloader.IconLoader
import language.AppLanguage
import lifecycle.MapLifecycleObserver
import lock.LockTimer
import lock.LockViewModel
import mapcompose.MapComponentCallbacks
import mapcompose.MapLifecycleDisposable
import mapicons.IconDescriptors
import permission.PermissionState
import rationale.RationaleChecks
import selection.SelectionHolder
import support.OpenChat
import support.OpenTutorial
import support.OpenWeb
import support.SupportViewModel
import supportitems.OtherSupportScreenItem
import supportitems.SupportScreenItem
import taximap.ClassSelection
import app.maps.ui.MarkerDisposable
import taximap.MarkerRefDisposable
import taximap.TaxiTracking

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope

import tormevan.rider.data.support.CallSupportScreenItem
import tormevan.rider.data.support.ChatSupportScreenItem
import tormevan.rider.data.support.EmailSupportScreenItem
import tormevan.rider.data.support.TutorialSupportScreenItem
import tormevan.rider.data.support.WebSupportScreenItem
import tormevan.rider.data.taxi.Place
import tormevan.rider.data.user.User

// One Function1 shared by several effect and callback bodies; caseId picks the body.
class ScreenActionLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val caseId: Int
) : Function1<Any?, Any?> {

    /**
     * Any caseId outside 0 to 12 falls through to the permission-result body in the else branch,
     * so an unknown id is handled as a permission callback rather than rejected.
     */
    override fun invoke(p1: Any?): Any? {

        when (caseId) {

            // Starts a text input session only when a TextInputService exists and the edit state
            // has focus. On every path it returns a NoOpDisposable, so leaving composition undoes
            // nothing here.
            0 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope
                // When this is null, no session is started and only the no-op disposable is
                // returned.
                val `$effect` = arg1 as TextInputService?

                if (`$effect` != null) {

                    val `$updatedModel` = arg2 as TextFieldEditState

                    if (`$updatedModel`.hasFocus()) {

                        // The holder is handed to the edit-command callback before the session
                        // exists and is filled once the session is created below.
                        val `$tokenHolder` = Ref.ObjectRef<TextInputSession>()

                        // The edit state's processor and onValueChange go to the edit-command
                        // callback together with the holder.
                        val `$editText` = `$updatedModel`.processor

                        val `$selection` = `$updatedModel`.onValueChange

                        val `$onKeyEvent` = arg3 as TextFieldValue

                        val `$onPreviewKeyEvent` =
                            arg4 as ImeOptions

                        val `editingUpdateModel` =
                            TextFieldLambda(
                                2,
                                `$editText`,
                                `$selection`,
                                `$tokenHolder`,
                                false
                            )

                        // Starts input on the platform service directly.
                        `$effect`.platformTextInputService.apply {

                            // These fields are set before StartInput is sent, so the platform
                            // service already has the value, IME options and callbacks when input
                            // begins.
                            editorHasFocus = true

                            state = `$onKeyEvent`

                            imeOptions = `$onPreviewKeyEvent`

                            onEditCommand = `editingUpdateModel`

                            onImeActionPerformed = `$updatedModel`.onImeActionPerformed

                            sendInputCommand(TextInputCommand.StartInput)
                        }

                        // The new session wraps both the service and its platform service. It is
                        // then stored in three places: the service's current-session reference,
                        // the holder and the edit state.
                        val `stopInput` =
                            TextInputSession(`$effect`, `$effect`.platformTextInputService)

                        `$effect`._currentInputSession.set(`stopInput`)

                        `$tokenHolder`.element = `stopInput`

                        `$updatedModel`.inputSession = `stopInput`
                    }
                }

                return NoOpDisposable()
            }

            // Applies a picked language code only while the lifecycle is at least STARTED; below
            // that state the call changes nothing and the dialog stays open.
            1 -> {

                val `key` = p1 as String

                val `$viewModelStore` =
                    arg1 as Lifecycle

                if (
                    `$viewModelStore`
                        .currentState
                        .isAtLeast(Lifecycle.State.STARTED)
                ) {

                    val `$languagesDismiss` =
                        arg3 as MutableState<AppLanguage>

                    val `$languageDialog` =
                        arg4 as MutableState<Boolean>

                    // Falls back to the current selection when no language has this code.
                    val `$language` =
                        AppLanguage
                            .values()
                            .firstOrNull {
                                // For example, a key that matches no AppLanguage code keeps the
                                // language from arg2, yet the dialog below is still closed.
                                it.code == `key`
                            }
                            ?: arg2 as AppLanguage

                    `$languagesDismiss`.value = `$language`

                    `$languageDialog`.value = false
                }

                return Unit
            }

            // Starts a lock countdown when the IntState holds one or more seconds. A disposer is
            // always returned, and it receives the timer, which is null when no countdown was
            // started.
            2 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope

                val `screenLocked` =
                    (arg1 as IntState).intValue

                var `stateJob`: LockTimer? = null

                // Zero or negative values start no timer.
                if (`screenLocked` >= 1) {

                    // Converts seconds to milliseconds, so 30 becomes 30000.
                    val `lockedFor` =
                        TimeUnit.SECONDS.toMillis(
                            `screenLocked`.toLong()
                        )

                    val `$isScreenLocked` =
                        arg4 as MutableState<Any?>

                    val `$console` = arg2 as LockViewModel

                    val `$dataSaver` = arg3 as Translations

                    // apply starts the timer at once, and this same instance is handed to
                    // DisposeLambda.
                    `stateJob` =
                        LockTimer(
                            `$console`,
                            `$dataSaver`,
                            `$isScreenLocked`,
                            `lockedFor`
                        ).apply {
                            start()
                        }
                }

                return DisposeLambda(4, `stateJob`)
            }

            // Renders the selected taxi class label into a bitmap and adds it as a marker at the
            // Place in arg4. The marker is held in a Ref so that the returned MarkerRefDisposable
            // can reach it.
            3 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope

                val `$markerId` =
                    Ref.ObjectRef<Marker?>()

                val `$classes` =
                    arg1 as ClassSelection

                // The loop stops at the first class whose id equals selectedClassId. If none
                // matches, or that class has an empty label, no marker is added and the Ref stays
                // null.
                for (`item` in `$classes`.classes) {

                    if (`item`.id == `$classes`.selectedClassId) {

                        val `taxiClass` =
                            item

                        if (taxiClass.label.length > 0) {

                            val `$context` =
                                arg2 as Context

                            val `layout` =
                                LayoutInflater.from(`$context`)
                                    .inflate(
                                        R.layout.marker_class,
                                        null
                                    )

                            val `marker` =
                                `layout`.findViewById<TextView>(
                                    R.id.markerList
                                )

                            `marker`?.text = taxiClass.label

                            // Passing 0 for both measure specs means UNSPECIFIED, so the inflated
                            // view reports its natural size. The layout call then gives it those
                            // bounds so that draw renders at that size.
                            `layout`.measure(0, 0)

                            `layout`.layout(
                                0,
                                0,
                                `layout`.measuredWidth,
                                `layout`.measuredHeight
                            )

                            val `bitmap` =
                                Bitmap.createBitmap(
                                    `layout`.measuredWidth,
                                    `layout`.measuredHeight,
                                    Bitmap.Config.ARGB_8888
                                )

                            // Clearing to transparent keeps the parts of the bitmap that the view
                            // does not paint see-through on the map.
                            Canvas(`bitmap`).apply {
                                drawColor(Color.TRANSPARENT)
                                `layout`.draw(this)
                            }

                            val `drawable` =
                                BitmapDrawable(
                                    `layout`.resources,
                                    `bitmap`
                                )

                            val `bitmapDescr` =
                                IconDescriptors.fromBitmap(
                                    DrawableUtils.toBitmap(
                                        `drawable`
                                    )
                                )

                            val `markerOptions` =
                                MarkerOptions().apply {
                                    position((arg4 as Place).toLatLng())
                                    // An anchor of (0.5, 1.0) puts the icon's bottom centre on the
                                    // position. A zIndex of 1000 draws it above the taxi marker of
                                    // case 4, which uses 101.
                                    anchor(0.5f, 1.0f)
                                    icon(bitmapDescr)
                                    zIndex(1000.0f)
                                }

                            // Stores the added marker in the Ref that the returned disposable is
                            // built with.
                            `$markerId`.element =
                                (arg3 as GoogleMap).addMarker(`markerOptions`)
                        }

                        break
                    }
                }

                return MarkerRefDisposable(1, `$markerId`)
            }

            // Adds a taxi marker at the tracked taxi's location, tagged "taxi" and created
            // invisible, and publishes it through the state in arg4. It then starts loading the
            // taxi's icon with a callback that is given that marker.
            4 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope

                val `$marker` =
                    MarkerOptions()

                val `$state` =
                    arg3 as TaxiTracking

                val `markerOptions` =
                    `$marker`.apply {
                        position(`$state`.taxi.location.toLatLng())
                        anchor(0.5f, 1.0f)
                        // A zIndex of 101 keeps this marker below the class-label marker of case
                        // 3, which uses 1000.
                        zIndex(101.0f)
                        visible(false)
                    }

                val `newMarker` =
                    (arg1 as GoogleMap)
                        .addMarker(`markerOptions`)
                        ?.apply {
                            // The safe call means that when addMarker yields null, the tag is
                            // skipped and null is written to the state and passed to the loader
                            // and the disposable.
                            tag = "taxi"
                        }

                (arg4 as MutableState<Marker?>).value = `newMarker`

                // The loader receives the Context, the taxi's icon URL and a MarkerLambda built
                // with the new marker.
                IconLoader.load(
                    arg2 as Context,
                    `$state`.taxi.iconUrl,
                    MarkerLambda(8, `newMarker`)
                )

                // The returned MarkerDisposable is built with the same marker that was just added.
                return MarkerDisposable(
                    `newMarker`,
                    4
                )
            }

            // Receives a back-stack entry, marks through the shared BooleanRef that this callback
            // ran, and adds the entry to the NavController for the destination and saved
            // arguments, with an empty list of extra entries.
            5 -> {

                val `currentScreen` =
                    p1 as NavBackStackEntry

                val `$initialized` =
                    arg1 as Ref.BooleanRef

                // The caller holding this BooleanRef can check afterwards that the entry callback
                // ran.
                `$initialized`.element = true

                val `$activity` =
                    arg3 as NavDestination

                val `$savedState` =
                    arg4 as Bundle?

                val `$backStack` =
                    arg2 as NavController

                `$backStack`.addEntryToBackStack(
                    `$activity`,
                    `$savedState`,
                    `currentScreen`,
                    emptyList()
                )

                return Unit
            }

            // Acts on a tapped support item. Tutorial, chat and non-messenger web items become
            // events passed to the arg1 callback. Messenger links, email and phone items start
            // activities from the Context in arg3, and other items do nothing.
            6 -> {

                val `item` =
                    p1 as SupportScreenItem

                val `$emailSupport` =
                    arg2 as SupportViewModel

                val `$onProcess` =
                    arg1 as Function1<Any?, Any?>

                when (`item`) {

                    is TutorialSupportScreenItem -> {

                        // The tutorial URL comes from the view model settings, not from the item.
                        val `$url` =
                            `$emailSupport`.settings.tutorialUrl

                        `$onProcess`(
                            OpenTutorial(`$url`)
                        )
                    }

                    is WebSupportScreenItem -> {

                        val `$toast` =
                            arg3 as Context

                        // The url and title used below are read from the web item's data through
                        // this receiver.
                        `item`.data.run {

                            // Messenger links open directly; other links go to the in-app web screen.
                            if (url.startsWith("tg://") ||
                                url.startsWith("whatsapp://") ||
                                url.startsWith("viber://")
                            ) {

                                // A messenger link with no app installed to handle it is recorded
                                // to Crashlytics instead of crashing.
                                try {

                                    `$toast`.startActivity(

                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(url)
                                        )
                                    )

                                } catch (e: ActivityNotFoundException) {

                                    // Diagnostics.prepare runs before recording, as it does in the
                                    // other two catch blocks of this case.
                                    Diagnostics.prepare()

                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }

                            } else {

                                `$onProcess`(
                                    OpenWeb(url, title)
                                )
                            }
                        }
                    }

                    is EmailSupportScreenItem -> {

                        val `$toast` =
                            arg3 as Context

                        // Builds an ACTION_SEND plain-text intent addressed to the item's address.
                        // EXTRA_EMAIL takes an array, so the single address is wrapped in one.
                        val support =
                            Intent(
                                Intent.ACTION_SEND
                            ).also {

                                it.type = "text/plain"

                                it.putExtra(
                                    Intent.EXTRA_EMAIL,
                                    arrayOf(
                                        `item`.data.address
                                    )
                                )

                                // A subject is added only when the settings have a subjectTag. For
                                // example, a translated "feedback.subject" of "Feedback" with the
                                // tag "A1" gives "Feedback - A1".
                                `$emailSupport`.settings.subjectTag?.let { token ->

                                    val `getString` =
                                        arg4 as Translations

                                    it.putExtra(
                                        Intent.EXTRA_SUBJECT,
                                        "%s - %s".format(

                                            `getString`.get(
                                                "feedback.subject"
                                            ),

                                            token
                                        )
                                    )
                                }

                                // Prefer the Gmail app when it is installed.
                                val hasGmail = try {
                                    // getPackageInfo throws NameNotFoundException when the package
                                    // is absent, and that exception is what produces false here.
                                    `$toast`.packageManager.getPackageInfo(
                                        "com.google.android.gm",
                                        PackageManager.GET_ACTIVITIES
                                    )
                                    true
                                } catch (e: PackageManager.NameNotFoundException) {
                                    false
                                }

                                if (hasGmail) {

                                    // setPackage limits resolution to that package. When Gmail is
                                    // absent, the intent stays open to any handler of ACTION_SEND.
                                    it.setPackage(
                                        "com.google.android.gm"
                                    )
                                }
                            }

                        // When no app handles the send intent, the failure is recorded instead of
                        // being thrown.
                        try {

                            `$toast`.startActivity(support)

                        } catch (e: ActivityNotFoundException) {

                            Diagnostics.prepare()

                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    is ChatSupportScreenItem -> {

                        // With no user in the store, the whole call returns Unit and no chat event
                        // is sent.
                        val `$user` =
                            `$emailSupport`.userStore.user.value as User? ?: return Unit

                        `$onProcess`(
                            OpenChat(`$user`)
                        )
                    }

                    is CallSupportScreenItem -> {

                        val `$toast` =
                            arg3 as Context

                        // This catches any Exception, not only ActivityNotFoundException, so
                        // failures while building the intent or starting the dialer are recorded
                        // too.
                        try {

                            Intent(

                                Intent.ACTION_DIAL

                            ).apply {

                                // NEW_TASK lets startActivity succeed when the Context in arg3 is
                                // not an Activity.
                                addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )

                                // The phone number is inserted as it is, so "+123" gives
                                // "tel:+123".
                                data = Uri.parse(
                                    "tel:%s"
                                        .format(
                                            `item`.data.phone
                                        )
                                )

                                `$toast`.startActivity(this)
                            }

                        } catch (e: Exception) {

                            Diagnostics.prepare()

                            FirebaseCrashlytics.getInstance()
                                .recordException(e)
                        }
                    }

                    is OtherSupportScreenItem -> return Unit

                    else -> return Unit
                }

                return Unit
            }

            // Connects the MapView to the host Lifecycle through an observer, and to the Context
            // through component callbacks. It returns a MapLifecycleDisposable that receives the
            // lifecycle, the observer, the context and the callbacks.
            7 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope

                val `lifecycleLaunchedEffect` =
                    arg2 as MutableState<Any?>

                val `cameraView` =
                    arg1 as MapView

                // The observer is built around the MutableState from arg2 and the MapView.
                val `pivot` =
                    MapLifecycleObserver(
                        4,
                        `lifecycleLaunchedEffect`,
                        `cameraView`
                    )

                val `pivotActor` =
                    MapComponentCallbacks(`cameraView`)

                val lifecycle =
                    arg3 as Lifecycle

                lifecycle.addObserver(`pivot`)

                val context =
                    arg4 as Context

                context.registerComponentCallbacks(`pivotActor`)

                return MapLifecycleDisposable(
                    lifecycle,
                    `pivot`,
                    context,
                    `pivotActor`
                )
            }

            // Runs on each frame of an Animatable animation that has bounds. The scope's state is
            // first copied into the Animatable, and then the scope's current value is clamped.
            8 -> {

                val `$animationScope` =
                    p1 as AnimationScope<Any?, AnimationVector>

                val `$animatable` =
                    arg1 as Animatable<Any?, AnimationVector>

                `$animationScope`.updateState(`$animatable`.internalState)

                // clampToBounds returns an in-bounds value as it is. With bounds of 0 to 1, a
                // value of 1.2 becomes 1, which makes the values differ and takes the stopping
                // branch.
                val `clamped` =
                    `$animatable`.clampToBounds(
                        `$animationScope`.value
                    )

                val `unchanged` =
                    `clamped` ==
                            `$animationScope`.value

                val `block` =
                    arg3 as Function1<Any?, Any?>?

                if (!`unchanged`) {

                    // The value left the bounds: store the clamped value and stop the animation.
                    `$animatable`.internalState.value = `clamped`

                    (arg2 as AnimationState<Any?, AnimationVector>).value = `clamped`

                    // The per-frame block runs in both branches; in this one it runs after the
                    // clamped value has been written to both states.
                    `block`?.invoke(
                        `$animatable`
                    )

                    // After the animation is cancelled, the BooleanRef in arg4 is set so the
                    // caller can tell that it ended by reaching a bound.
                    `$animationScope`.cancelAnimation()

                    (arg4 as Ref.BooleanRef).element = true

                } else {

                    `block`?.invoke(
                        `$animatable`
                    )
                }

                return Unit
            }

            // Frame callback that drives an InfiniteTransition. p1 is the frame time in
            // nanoseconds. When arg1 holds a State, that State's value is used instead as the end
            // time for computing play time.
            9 -> {

                val frameTimeNanos =
                    (p1 as Number).toLong()

                val latestFrame =
                    (arg1 as MutableState<*>)
                        .value as State<*>?

                val endFrameTime =
                    if (latestFrame != null) (latestFrame.value as Number).toLong()
                    else frameTimeNanos

                val `$state` =
                    arg2 as InfiniteTransition

                val `$durationScale` =
                    arg3 as Ref.FloatRef

                val `$coroutineScope` =
                    arg4 as CoroutineScope

                // Restart timing on the first frame or when the duration scale changed.
                if (
                    `$state`.startTimeNanos == Long.MIN_VALUE ||

                    `$durationScale`.element !=

                    `$coroutineScope`.coroutineContext.durationScale
                ) {

                    // Long.MIN_VALUE means no start time has been recorded yet. Resetting the
                    // start and flagging the children to restart makes their play time begin at
                    // zero on this frame.
                    `$state`.startTimeNanos =
                        frameTimeNanos

                    `$state`._animations.forEach {

                        it.startOnTheNextFrame = true
                    }

                    `$durationScale`.element =
                        `$coroutineScope`.coroutineContext.durationScale
                }

                val scale = `$durationScale`.element

                // A scale of 0 would make the division below invalid, so in that case the targets
                // are assigned directly.
                if (scale == 0f) {

                    // Animations are disabled: jump straight to the targets.
                    `$state`._animations.forEach {

                        it.value = it.animation.targetValue

                        it.startOnTheNextFrame = true
                    }

                } else {

                    // Elapsed time is divided by the scale. For example, 200,000,000 ns elapsed at
                    // a scale of 2 gives 100,000,000 ns of play time, which slows the animation
                    // down.
                    val `playTimeNanos` =
                        ((endFrameTime - `$state`.startTimeNanos) / scale).toLong()

                    var `allFinished` = true

                    `$state`._animations.forEach { animationState ->

                        if (!animationState.isFinished) {

                            `$state`.refreshChildNeeded = false

                            // A child flagged to restart takes the current play time as its
                            // offset, so its own play time starts from 0 on this frame.
                            if (animationState.startOnTheNextFrame) {

                                animationState.startOnTheNextFrame = false

                                animationState.playTimeNanosOffset = `playTimeNanos`
                            }

                            val `playTime` =
                                `playTimeNanos` -
                                        animationState.playTimeNanosOffset

                            animationState.value =
                                animationState.animation.getValueFromNanos(`playTime`)

                            animationState.isFinished =
                                animationState.animation.isFinishedFromNanos(`playTime`)
                        }

                        // This is checked again after the update, so a child that finished on this
                        // frame counts as finished. isRunning stays true while any child remains
                        // unfinished.
                        if (!animationState.isFinished) {

                            `allFinished` = false
                        }
                    }

                    `$state`.isRunning = !`allFinished`
                }

                return Unit
            }

            // Runs on each frame of a fling. It scrolls by the change in the animated value since
            // the last frame and then stores the new value in arg1 and the velocity in arg3.
            10 -> {

                val `$this$DelayEffect` = p1 as AnimationScope<Float, AnimationVector1D>

                val currentValue =
                    `$this$DelayEffect`.value

                val `state` =
                    arg1 as Ref.FloatRef

                // For example, a last value of 100 and a current value of 130 give a delta of 30.
                // If the scroll consumes only 10, the 20 left over exceeds 0.5 and the fling is
                // cancelled.
                val `delta` =
                    currentValue - `state`.element

                val consumed =
                    (arg2 as ScrollScope)
                        .scrollBy(`delta`)

                // The stored value is the animated value, not the consumed amount, so the next
                // delta is measured from here even when the scroll fell short.
                `state`.element =
                    `$this$DelayEffect`.value

                val currentVelocity =
                    `$this$DelayEffect`.velocity

                (arg3 as Ref.FloatRef).element = currentVelocity

                // Stop the fling once the scroll no longer consumes the delta.
                if (
                    abs(`delta` - consumed) >
                    0.5f
                ) {

                    `$this$DelayEffect`.cancelAnimation()
                }

                (arg4 as FlingBehaviorImpl).javaClass

                return Unit
            }

            // When the value in arg1 is not equal to the holder's selected value, the selected
            // value is passed to the arg3 callback and the Boolean state in arg4 is flipped.
            // EmptyDisposable is returned either way.
            11 -> {

                val `$this$DisposableEffect` = p1 as DisposableEffectScope

                val `$selection` = arg2 as SelectionHolder

                if (
                    arg1 != `$selection`
                        .selected
                        .value
                ) {

                    val `newValue` =
                        `$selection`.selected
                            .value

                    (arg3 as Function1<Any?, Any?>)(`newValue`)

                    (arg4 as MutableState<Boolean>)
                        .apply {

                            // The state is toggled rather than set, so each detected difference
                            // changes its value.
                            value = !value
                        }
                }

                return EmptyDisposable(1)
            }

            // Placement pass of a line layout. Each item is placed by the LinePlacer at the
            // IntArray offset with the same index, using the layout direction of the measure
            // scope. The array therefore needs at least as many entries as there are items.
            12 -> {

                val `$this$Layout` = p1 as Placeable.PlacementScope

                val `measurables` =
                    (arg1 as LinePlacement).items as MutableVector<LineItem>

                `measurables`.forEachIndexed { index, item ->

                    val offset =
                        (arg3 as IntArray)[index]

                    val layoutDirection =
                        (arg4 as MeasureScope).layoutDirection

                    (arg2 as LinePlacer).place(
                        `$this$Layout`,
                        item,
                        offset,
                        layoutDirection
                    )
                }

                return Unit
            }

            else -> {

                // Handles a permission request result. The grant status is read before the new
                // result is written, so a loss of a previous grant can be detected below.
                val `granted` =
                    p1 as Boolean

                val `permissionState` =
                    arg1 as PermissionState

                val `wasGranted` =
                    `permissionState`.isGranted()

                `permissionState`.grantedState
                    .value = `granted`

                // The rationale flag is checked again after each result, and requestedState
                // records that a request has now been made.
                val `showRationale` =
                    RationaleChecks.shouldShow(
                        `permissionState`.activity,

                        `permissionState`.permission
                    )

                `permissionState`.rationaleState
                    .value = `showRationale`

                `permissionState`.requestedState
                    .value = true

                // A grant runs arg2. A denial runs arg3 only when isGranted reported true before
                // this result and reports false after it, so a denial of a permission that was
                // never granted runs neither callback. In all cases arg4 then receives the result.
                if (`granted`) {

                    (arg2 as Function0<*>).invoke()

                } else if (
                    `wasGranted` &&
                    !`permissionState`.isGranted()
                ) {

                    (arg3 as Function0<*>).invoke()
                }

                (arg4 as Function1<Any?, Any?>).invoke(`granted`)

                return Unit
            }
        }
    }
}
