/*
 * Compose lambda that renders one of seven camera button or content composables, picked by a
 * switchIndex that is fixed at construction. Each target receives the captured block and enabled
 * values.
 */
package app.proof.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.camera.compose.CameraHostComposables
import app.ride.ui.CameraComposables
import app.screen.CameraScreen
import app.ui2.CameraStepComponents
import app.ui2.ScannerUiKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScanComposeWrapper(private val block: () -> Unit, private val enabled: Boolean, private val changedFlags: Int, private val switchIndex: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * This constructor fixes switchIndex at 5, so instances built through it always render
     * CameraScreen.content.
     */
    constructor(changedFlags: Int, block: () -> Unit, enabled: Boolean) : this(block, enabled, changedFlags, 5)

    @Override
    override fun invoke(composer: Composer, changed: Int) {
        // This value is computed once before the branch. Every target gets the stored flags with
        // the lowest bit set, never the changed value passed to invoke.
        val updateChanged = updateChangedFlags(changedFlags or 1)
        // Any index outside 0 to 5, including a negative one, falls through to scanButton.
        when (switchIndex) {
            0 -> CameraStepComponents.stepToggle(updateChanged, composer, block, enabled)
            1 -> CameraStepComponents.stepCard(block as ScanStepCallback, enabled, composer, updateChanged)
            2 -> CameraComposables.captureButton(updateChanged, composer, block, enabled)
            3 -> CameraComposables.retakeButton(updateChanged, composer, block, enabled)
            4 -> CameraHostComposables.flashToggle(updateChanged, composer, block, enabled)
            5 -> CameraScreen.content(updateChanged, composer, block, enabled)
            else -> ScannerUiKt.scanButton(updateChanged, composer, block, enabled)
        }
    }
}
