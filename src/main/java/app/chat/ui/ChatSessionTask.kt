/*
 * Packs one of several deferred actions into a single function object: the constructor stores five
 * untyped values and a kind code, and invoke casts those values to the types that kind expects
 * before running it. Kind 0 pushes popup settings into a PopupLayout, and kind 1 routes a
 * location-permission request. Kind 2 builds a MapRenderState, kind 3 combines the current values
 * of four StateFlows, and any other kind starts a chat session with its observers. Values whose
 * runtime types do not match the chosen kind make invoke throw a ClassCastException. Only kinds 2
 * and 3 return a value; the rest return Unit.
 */
package app.chat.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.screen.AppSettingsIntentFactory
import app.screen.PendingIntentSenderHandler
import app.access.PermissionViewModel
import app.lifecycle.ui.EmailFieldState
import app.map.MapConfig
import app.map.MapRenderState
import maps.listener.MapController
import app.navigation3.StartActivityCommand
import permission.NavigationController
import app.support.ChatNotifier
import app.support.RepeatOnStartedWithState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import zendesk.chat.Chat
import zendesk.chat.ObservationScope

class ChatSessionTask(
    private val owner: Any?,
    private val scope: Any?,
    private val callback: Any?,
    private val title: Any?,
    private val layout: Any?,
    private val kind: Int,
) : () -> Any?
{
    /**
     * Convenience form for kind 2: the arguments are stored out of their listed order, with
     * density in callback and appId in title, which are the slots kind 2 reads back.
     */
    constructor(
        controller: MapController,
        config: MapConfig,
        appId: String,
        density: Density,
        layoutDirection: LayoutDirection,
    ) : this(controller, config, density, appId, layoutDirection, 2)

    override fun invoke(): Any? {
        when (kind) {
            // PopupHost runs this from a SideEffect, so after each composition the popup receives
            // the latest dismiss callback, options, test tag and layout direction.
            0 -> (owner as PopupLayout).setContent(
                scope as (() -> Unit)?,
                callback as PopupOptions,
                title as String,
                layout as LayoutDirection,
            )
            1 -> {
                val permission = owner as NavigationController
                val granted = permission.isGranted()
                val listener = scope as PermissionViewModel
                // Without permission, an enabled EmailFieldState sends the user to app settings
                // through an event, and otherwise the system permission request is launched again.
                // With permission, the location request runs in the given scope and reports
                // through the launcher.
                if (!granted) {
                    val state = title as State<*>
                    val value = state.value as EmailFieldState?
                    if (value != null && value.enabled) {
                        listener.events.send(StartActivityCommand(AppSettingsIntentFactory))
                    } else {
                        permission.launchRequest()
                    }
                } else {
                    val location = listener.location
                    val launcher = layout as ActivityResultLauncher<Intent>
                    location.launchLocationRequest(callback as CoroutineScope, PendingIntentSenderHandler(launcher, 0))
                }
            }
            2 -> {
                val config = scope as MapConfig
                val appId = title as String
                val payload = owner as MapController
                val density = callback as Density
                val layoutDirection = layout as LayoutDirection
                return MapRenderState(payload, config, appId, density, layoutDirection)
            }
            3 -> {
                // Each value is read once, at invocation, so the combiner sees a snapshot rather
                // than a live stream.
                val v = (scope as StateFlow<*>).value
                val w = (callback as StateFlow<*>).value
                val x = (title as StateFlow<*>).value
                val y = (layout as StateFlow<*>).value
                return (owner as (Any?, Any?, Any?, Any?) -> Any?)(v, w, x, y)
            }
            else -> {
                val chat = Chat.INSTANCE
                val context: Context = scope as Application
                chat.init(context, "")
                val provider = chat.providers().chatProvider()
                val observation = ObservationScope()
                val applicationContext = context.applicationContext
                val stateHolder = callback as StateFlow<*>
                provider.observeChatState(observation, ChatNotifier(applicationContext, stateHolder))
                val lifecycleOwner = owner as LifecycleOwner
                val lifecycleScope = lifecycleOwner.lifecycleScope
                val flow = layout as Flow<*>
                val stateFlow = title as MutableStateFlow<*>
                // The flow is collected into the MutableStateFlow by RepeatOnStartedWithState
                // inside the owner's lifecycleScope, so collection ends when that lifecycle is
                // destroyed.
                lifecycleScope.launch(block = RepeatOnStartedWithState(null, lifecycleOwner, flow, stateFlow))
            }
        }
        return Unit
    }
}
