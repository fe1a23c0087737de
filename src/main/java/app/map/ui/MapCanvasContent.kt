/*
 * Packages the arguments of one of two text composables so the call can run later as a (Composer,
 * Int) lambda. The first constructor stores an annotated text block call and sets kind 0; the
 * second stores an HTML text call and sets kind 1. invoke casts the loosely typed fields back to
 * the types that constructor received and calls the matching function with the composer.
 */
package app.map.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import app.ride.ui.annotatedTextBlock
import app.ride.ui.htmlText

class MapCanvasContent : (Composer, Int) -> Unit {
    /**
     * Either 0 or 1, fixed by the constructor used; it decides how text, callback and action are
     * cast and which function invoke calls.
     */
    private val kind: Int
    /**
     * Holds an AnnotatedString in kind 0 and a plain String in kind 1.
     */
    private val text: CharSequence
    private val timeout: Long
    private val style: FontFamily
    private val modifier: Modifier
    private val tags: Map<String, Any?>
    private val enabled: Boolean
    private val flags: Int
    private val count: Int
    /**
     * In kind 0 this holds a TextBlockInternal callback; in kind 1 it holds the TextStyle, not a
     * function.
     */
    private val callback: Any
    /**
     * Holds a ListConsumer callback in kind 0 and a no-argument action in kind 1.
     */
    private val action: Any
    private val changed: Int

    constructor(
        text: AnnotatedString,
        timeout: Long,
        style: FontFamily,
        modifier: Modifier,
        tags: Map<String, Any?>,
        enabled: Boolean,
        flags: Int,
        count: Int,
        callback: (app.ride.state.TextBlockInternal) -> Unit,
        action: (app.functional.ListConsumer) -> Unit,
        changed: Int,
    ) {
        kind = 0
        this.text = text
        this.timeout = timeout
        this.style = style
        this.modifier = modifier
        this.tags = tags
        this.enabled = enabled
        this.flags = flags
        this.count = count
        this.callback = callback
        this.action = action
        this.changed = changed
    }

    constructor(
        text: String,
        modifier: Modifier,
        tags: Map<String, Any?>,
        timeout: Long,
        style: FontFamily,
        enabled: Boolean,
        callback: TextStyle,
        flags: Int,
        action: () -> Unit,
        count: Int,
        changed: Int,
    ) {
        kind = 1
        this.text = text
        this.modifier = modifier
        this.tags = tags
        this.timeout = timeout
        this.style = style
        this.enabled = enabled
        this.callback = callback
        this.flags = flags
        this.action = action
        this.count = count
        this.changed = changed
    }

    /**
     * The stored flags are forwarded, not the flags argument of this call.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            // Kind 0 sets the lowest bit of changed before updateChangedFlags (e.g. 6 becomes 7);
            // kind 1 does the same to count and passes changed through unaltered as a further
            // argument.
            0 -> annotatedTextBlock(
                text = text as AnnotatedString,
                timeout = timeout,
                style = style,
                modifier = modifier,
                tags = tags,
                enabled = enabled,
                flags = this.flags,
                count = count,
                callback = callback as (app.ride.state.TextBlockInternal) -> Unit,
                action = action as (app.functional.ListConsumer) -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> htmlText(
                text = text as String,
                modifier = modifier,
                tags = tags,
                timeout = timeout,
                style = style,
                enabled = enabled,
                callback = callback as TextStyle,
                flags = this.flags,
                action = action as () -> Unit,
                composer,
                updateChangedFlags(count or 1),
                changed,
            )
        }
    }
}
