/*
 * Compose restart lambda that draws CameraStepComponents.stepIndicator again with the arguments
 * captured at construction; the changed mask handed to invoke is not used.
 */
package app.proof.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.CameraStepComponents
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ScanBarLambda(private val start: Int, private val count: Int, private val onClick: Function1<Int, Unit>, private val flags: Int, private val enabled: Boolean, private val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their lowest bit set and go through updateChangedFlags before
        // stepIndicator receives them.
        CameraStepComponents.stepIndicator(
            start,
            count,
            onClick,
            flags,
            enabled,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
