/*
 * Holds one of several deferred UI actions behind a single function object: the constructor keeps
 * an owner, three untyped values and a kind code, and invoke casts them according to that kind.
 * The kinds resolve a popup controller, run a debounced payment step, start a phone login, combine
 * three StateFlow values, retarget an animation holder, build a ScaledRenderer, or open a launch
 * intent or permission request. Kinds 3 and 5 return a result, and the others return Unit. Values
 * of the wrong runtime type for the chosen kind throw a ClassCastException at invocation.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.viewModelScope
import app.animation.AnimationNode
import app.animation.TargetAnimation
import app.animation.TargetStateHolder
import app.animation.TargetUpdate
import app.ui.compose.CoroutineScopeHolder
import app.compose.RenderTarget
import app.form.PhoneFieldState
import app.input.PhoneInputViewModel
import app.intent.createLaunchIntent
import app.login.PhoneLoginFinish
import app.login.PhoneLoginRequest
import app.login.PhoneLoginResult
import app.login.PhoneLoginStart
import app.login.PhoneLoginViewModel
import app.payment.PendingPayment
import permission.NavigationController
import app.phone.CountrySelection
import app.request.launchRequest
import app.ride.Payload
import coroutines.threadlocal.TaxiTabEvent
import app.widget.ScaledRenderer
import app.ui.compose2.TimestampHolder
import kotlinx.coroutines.flow.StateFlow

class DeferredAction(
    private val owner: Any,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Any?
{
    override fun invoke(): Any? {
        when (kind) {
            0 -> (owner as PopupController).resolve(
                first as (() -> Unit)?,
                second as DialogOptions?,
                third as LayoutDirection?,
            )
            1 -> {
                val event = second as TaxiTabEvent
                val sheet = third as CoroutineScopeHolder
                val host = first as PendingPayment
                // The Payload is built on every call, even one the debounce then drops. Example:
                // with timestamp 1000, a tap at 1200 fails because 1250 is not below 1200, while a
                // tap at 1300 passes and stores 1300.
                val step = Payload(host, event, sheet, 14)
                val holder = owner as TimestampHolder
                // Ignore repeated taps within 250 ms of the last accepted one.
                if (holder.timestamp + 250 < SystemClock.elapsedRealtime()) {
                    holder.timestamp = SystemClock.elapsedRealtime()
                    step()
                }
            }
            2 -> {
                // Country and phone text are read from their States at tap time, so the login uses
                // whatever the user last entered.
                val country = (second as State<*>).value as CountrySelection
                val phone = ((third as State<*>).value as PhoneFieldState).text
                val input = first as PhoneInputViewModel
                val viewModel = owner as PhoneLoginViewModel
                val scope = viewModel.viewModelScope
                val code = country.code
                // launchRequest receives the login state, the view model's scope and four step
                // objects for start, request, result and finish; the result step also gets the
                // input's phone-number change handler.
                launchRequest(
                    viewModel.loginState,
                    scope,
                    PhoneLoginStart(viewModel, null),
                    PhoneLoginRequest(viewModel, code, phone, null),
                    PhoneLoginResult(viewModel, code, phone, input::onPhoneNumberChange, null),
                    PhoneLoginFinish(viewModel, null),
                )
            }
            3 -> {
                val value = (first as StateFlow<*>).value
                val value1 = (second as StateFlow<*>).value
                val value2 = (third as StateFlow<*>).value
                return (owner as (Any?, Any?, Any?) -> Any?)(value, value1, value2)
            }
            4 -> {
                val holder = first as TargetStateHolder
                // A repeated call with the same current and target values returns early, so the
                // pending update is not rebuilt.
                if (owner == holder.current && second == holder.target) {
                    return Unit
                }
                holder.current = owner
                holder.target = second
                holder.pendingUpdate = TargetUpdate(third as TargetAnimation, holder.source, owner, second, null)
                // The tracker is marked active, and the holder unfinished and dirty, only after
                // the new pair and its TargetUpdate are stored.
                holder.tracker.active.value = true
                holder.finished = false
                holder.dirty = true
            }
            5 -> {
                val renderer = ScaledRenderer(
                    owner as RenderTarget,
                    second as AnimationNode,
                    third as (Any?) -> Any?,
                )
                // Density is assigned after construction rather than passed to the constructor.
                renderer.density = first as Density
                return renderer
            }
            else -> {
                // The State's Boolean picks the path: true launches the intent built from the
                // context, and false starts the navigation controller's permission request.
                if ((third as State<*>).value as Boolean) {
                    val intent = createLaunchIntent(first as Context)
                    (owner as ActivityResultLauncher<Intent>).launch(intent, null)
                } else {
                    (second as NavigationController).launchRequest()
                }
            }
        }
        return Unit
    }
}
