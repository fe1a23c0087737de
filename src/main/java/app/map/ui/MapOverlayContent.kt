/*
 * Captures the arguments of an HTML text content call so it can run later as a (Composer, Int)
 * lambda. invoke forwards them in order with the stored flags instead of the incoming ones, and
 * sets the lowest bit of changed before passing it through updateChangedFlags.
 */
package app.map.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.ride.ui.htmlTextContent
import app.theme2.ActionHandler

class MapOverlayContent(
    private val label: String,
    private val modifier: Modifier,
    private val tags: Map<String, Any?>,
    private val timeout: Long,
    private val style: FontFamily,
    private val shape: TextStyle,
    private val flags: Int,
    private val onClick: ActionHandler,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        htmlTextContent(
            label, modifier, tags, timeout, style, shape, this.flags, onClick,
            composer, updateChangedFlags(changed or 1),
        )
    }
}
