/*
 * On a non-skipped pass, builds the body slot from a CaptureRequestHolder of the captured settings
 * and takes the dismiss callback from a remembered slot, then calls SheetLayout with content, body
 * and radius. When the masked flags read 2 and the composer is skipping, nothing is composed.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * Builds the sheet body and hands it, together with [content], to [SheetLayout].
 */
class SheetContentLambda(
    val content: T0.a_2,
    val radius: Float,
    val sheetState: SheetController,
    val dismissible: Boolean,
    val padding: Float,
    val shape: app.lambda.T_2,
    val height: Float,
    val startTime: Long,
    val endTime: Long,
    val header: T0.a_2,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {


    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 0x000b) != 2 || !p1.skipping) {
            // The holder gets every captured value except content, which goes straight to
            // SheetLayout.
            val body = T0.f_2.b(
                p1,
                -656030239,
                CaptureRequestHolder(
                    dismissible,
                    sheetState,
                    radius,
                    padding,
                    shape,
                    height,
                    startTime,
                    endTime,
                    header
                )
            )
            // The replaceable group keeps the remembered callback's slot at a stable position
            // between passes.
            p1.startReplaceableGroup(-11817265)
            val stateChanged = p1.changed(sheetState)
            var tmp3_cache = p1.rememberedValue()
            // The dismiss callback is recreated only when the sheet state changes.
            if (stateChanged || tmp3_cache === Composer.Empty) {
                tmp3_cache = SheetStateLambda(sheetState, 0)
                p1.updateRememberedValue(tmp3_cache)
            }
            // The cast expects a Function0; SheetStateLambda is the only value stored in this
            // slot.
            val onDismiss = tmp3_cache as Function0<*>
            p1.endReplaceableGroup()
            SheetLayout(content, body, radius, onDismiss, p1, 48)
        } else {
            p1.skipToGroupEnd()
        }
        return Unit
    }
}
