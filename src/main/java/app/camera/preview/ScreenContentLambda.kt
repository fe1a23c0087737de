/*
 * Stores the arguments of one composable call and replays it when Compose invokes it with a
 * Composer. Kind 0 goes to CameraPermissionScreen and any other kind goes to
 * ToggleSwitchContent.ToggleWithRail. The Any fields change meaning with kind: content is either
 * the screen content lambda or a Modifier, state is either a CameraViewModel or a ToggleRailState,
 * and extra is either a callback or ToggleColors.
 */
package app.camera.preview

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Recomposes one of two screens with the arguments it was created with.
 */
internal class ScreenContentLambda(
    private val kind: Int,
    private val enabled: Boolean,
    private val onDismiss: (Any) -> Unit,
    private val checked: Boolean,
    private val hasHint: Boolean,
    private val flags: Int,
    private val changed: Int,
    private val content: Any,
    private val state: Any,
    private val extra: Any
) : (Composer, Int) -> Unit {
    /**
     * Only flags gets bit 1 set and goes through updateChangedFlags; changed is passed on
     * untouched.
     */
    override fun invoke(composer: Composer, force: Int) {
        if (kind == 0) {
            CameraPermissionUi.CameraPermissionScreen(
                content as @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
                onDismiss,
                enabled,
                checked,
                extra as () -> Unit,
                hasHint,
                state as CameraViewModel,
                composer,
                updateChangedFlags(flags or 1),
                changed,
            )
        } else {
            // Any kind other than 0 lands here, so a wrong kind fails on the casts rather than
            // being ignored.
            ToggleSwitchContent.ToggleWithRail(
                enabled,
                onDismiss,
                content as Modifier,
                checked,
                extra as ToggleColors,
                state as ToggleRailState,
                hasHint,
                composer,
                updateChangedFlags(flags or 1),
                changed,
            )
        }
    }
}
