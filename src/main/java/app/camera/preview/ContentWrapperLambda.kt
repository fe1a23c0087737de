/*
 * Stores the arguments of one composable call and replays that call when Compose invokes it with a
 * Composer. Kind 0 goes to CameraScreenSurface and any other kind goes to PhotoPreviewContent. The
 * Any-typed fields are cast back to whatever the chosen target expects, so their meaning depends
 * on kind. For example, resource is the content lambda for kind 0 and a BoxScope otherwise.
 */
package app.camera.preview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import java.io.File

/**
 * Recomposes either the camera surface or the photo preview with the arguments it was created with.
 */
internal class ContentWrapperLambda(
    private val kind: Int,
    private val enabled: Boolean,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val changed1: Int,
    private val changed2: Int,
    private val resource: Any,
    private val file: Any?,
    private val title: Any?,
    private val subtitle: Any?
) : (Composer, Int) -> Unit {
    /**
     * The first changed mask gets bit 1 set before both masks pass through updateChangedFlags; the
     * second mask is forwarded without that bit.
     */
    override fun invoke(composer: Composer, force: Int) {
        // For kind 0, title is the flash-result callback, subtitle the nullable initial value and
        // file a plain callback; a mismatched field throws ClassCastException.
        if (kind == 0) {
            CameraPermissionUi.CameraScreenSurface(
                enabled,
                resource as @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
                onCancel,
                title as (Boolean) -> Unit,
                onConfirm,
                flagA,
                onDismiss,
                subtitle as Boolean?,
                onRetry,
                file as () -> Unit,
                flagB,
                composer,
                updateChangedFlags(changed1 or 1),
                updateChangedFlags(changed2),
            )
        } else {
            // For other kinds, file is the photo, title and subtitle are nullable strings and
            // resource is the box scope.
            PhotoPreviewContent(
                resource as BoxScope,
                file as File?,
                enabled,
                title as String?,
                onCancel,
                subtitle as String?,
                onConfirm,
                onDismiss,
                onRetry,
                flagA,
                flagB,
                composer,
                updateChangedFlags(changed1 or 1),
                updateChangedFlags(changed2),
            )
        }
    }
}
