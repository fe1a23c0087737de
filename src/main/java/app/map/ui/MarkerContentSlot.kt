/*
 * Each invocation first checks the change flags and may skip the whole group. Otherwise it draws
 * the body fixed at construction. In the image body, the map entry's key is used as the image URL
 * and the packed size becomes Dp width and height.
 */
package app.map.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.image.ImageSource
import app.payment.compose.PaymentSheetTopBarState
import app.ui.units.SizeConverter
import app.ui2.MarkerImage
import app.ui2.PaymentSheetComposables

/**
 * Slot content: either an inline image sized to [size] (kind 0)
 * or the top bar's edit button (kind 1).
 */
class MarkerContentSlot : (Any?, Composer, Int) -> Unit {
    /**
     * Set to 0 by the entry constructor and to 1 by the top bar constructor.
     */
    private val kind: Int
    /**
     * Packed width and height, read back through SizeConverter; kind 0 turns them into Dp bounds,
     * while kind 1 passes the packed value to the edit button as is.
     */
    private val size: Long
    /**
     * Holds the map entry in kind 0 and the top bar state in kind 1; the action field likewise
     * holds the ImageSource or the click callback.
     */
    private val data: Any?
    private val action: Any?

    constructor(
        entry: Map.Entry<*, *>,
        source: ImageSource,
        size: Long,
    ) {
        kind = 0
        data = entry
        action = source
        this.size = size
    }

    constructor(
        topBar: PaymentSheetTopBarState?,
        size: Long,
        action: () -> Unit,
    ) {
        kind = 1
        data = topBar
        this.size = size
        this.action = action
    }

    override fun invoke(item: Any?, composer: Composer, changed: Int) {
        // When the changed bits under mask 0x51 equal 16 and the composer is skipping, the group
        // is skipped and nothing is drawn; for example, changed 16 skips, while changed 17 draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kind 0 needs a String entry key and an ImageSource in action; kind 1 needs a non-null
        // top bar state, since these casts reject anything else.
        when (kind) {
            0 -> MarkerImage.show(
                url = (data as Map.Entry<*, *>).key as String,
                bitmap = action as ImageSource,
                modifier = Modifier
                    .width(Dp(SizeConverter.width(size)))
                    .height(Dp(SizeConverter.height(size))),
                null, null, null, null, null,
                composer, 448, 496,
            )
            else -> (data as PaymentSheetTopBarState).run {
                // Nothing is drawn when showEditMenu is false.
                if (showEditMenu) {
                    PaymentSheetComposables.paymentSheetEditButton(
                        editMenuLabel, isEnabled,
                        size, action as () -> Unit,
                        composer, 0
                    )
                }
            }
        }
    }
}
