/*
 * Hosts popup content in a separate PopupLayout that is created once per composition and kept in
 * step with the composable's parameters. PopupContent reads the view, density, test tag and layout
 * direction, remembers the layout with a saved UUID, and attaches content through the parent
 * composition so composition locals reach the popup. Effects then push new settings after each
 * composition, react to position-provider changes and watch the screen position every frame, while
 * an empty Layout reports coordinates and measures. isSecureWindow reports whether a view's window
 * has FLAG_SECURE set.
 */
package app.chat.ui

import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import app.compose.MeasureLambda
import app.content.ComposableContentLambda
import app.dispatch.DisposableEffectAction
import app.dispatch.DisposableEffectLambda
import java.util.UUID

object PopupHost {
    /**
     * The default comes from UuidSupplier's test-tag source, so without a provider the tag is the
     * fixed default string; PopupContent casts it to String.
     */
    val TEST_TAG_LOCAL = staticCompositionLocalOf(UuidSupplier.TEST_TAG_SOURCE)

    @Composable
    fun PopupContent(
        positionProvider: PositionProvider,
        onDismissRequest: (() -> Unit)? = null,
        properties: PopupOptions,
        content: @Composable () -> Unit,
    ) {
        val view = LocalView.current
        val density = LocalDensity.current
        val testTag = TEST_TAG_LOCAL.current as String
        val layoutDirection = LocalLayoutDirection.current
        val parentComposition = rememberCompositionContext()
        // Tracking the content in a State lets the remembered popup render the newest lambda
        // without being rebuilt.
        val currentContent = rememberUpdatedState(content)
        // rememberSaveable keeps the same random UUID across configuration changes and state
        // restoration.
        val popupId = rememberSaveable(init = UuidSupplier.RANDOM_UUID_SOURCE_ALT) as UUID
        // remember has no keys, so later changes to the constructor arguments reach the popup only
        // through the effects below.
        val popupLayout = remember {
            PopupLayout(onDismissRequest, properties, testTag, view, density, positionProvider, popupId).also {
                it.attachContent(
                    parentComposition,
                    composableLambdaInstance(1302892335, true, ComposableContentLambda(16, it, currentContent)),
                )
            }
        }
        DisposableEffect(
            popupLayout,
            DisposableEffectLambda(popupLayout, onDismissRequest, properties, testTag, layoutDirection, 2),
        )
        SideEffect(ChatSessionTask(popupLayout, onDismissRequest, properties, testTag, layoutDirection, 0) as () -> Unit)
        DisposableEffect(positionProvider, DisposableEffectAction(28, popupLayout, positionProvider))
        LaunchedEffect(popupLayout, PositionWatchCoroutine(popupLayout))
        // The Layout emits no children, and onGloballyPositioned hands the parent coordinates to
        // the popup.
        Layout(
            content = {},
            modifier = Modifier.onGloballyPositioned(PopupCallbacks(popupLayout, 0)),
            measurePolicy = MeasureLambda(3, popupLayout, layoutDirection),
        )
    }

    fun isSecureWindow(view: View): Boolean {
        val params: WindowManager.LayoutParams? = view.rootView.layoutParams as? WindowManager.LayoutParams
        // Returns false when the root view's params are not WindowManager.LayoutParams.
        return params != null && params.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
    }
}
