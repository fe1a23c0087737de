/*
 * Computes a popup position from the host's current position provider and parent layout direction,
 * both read at invocation, and writes it into a LongRef so the caller can read the result after
 * invoking it.
 */
package app.chat.ui

import androidx.compose.ui.unit.IntRect
import kotlin.jvm.internal.Ref

class PopupPositionUpdater(
    private val result: Ref.LongRef,
    private val host: PopupLayout,
    private val provider: IntRect,
    private val offset: Long,
    private val size: Long,
) : () -> Unit
{
    override fun invoke() {
        val positionProvider = host.positionProvider
        val parentLayoutDirection = host.parentLayoutDirection
        val position = positionProvider.calculatePosition(provider, offset, parentLayoutDirection, size)
        result.element = position
    }
}
