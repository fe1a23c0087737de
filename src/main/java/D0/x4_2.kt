/*
 * Passes Material's Text and ProvideTextStyle calls through with plain arguments: colours and text
 * units arrive as packed longs, overflow as a raw int, and a bitmask says which parameters fall
 * back to defaults. Each method wraps the real call in a composable lambda and invokes it with the
 * caller's composer and changed flags 0. The file-level suppression lets the code reach the
 * TextUnit and TextOverflow constructors that take raw values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package D0

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Material's Text in the compiled form the rebuilt code calls it: colours and text units as packed
 * longs, each bit of [defaults] marking a parameter left to its default (bit 1 the modifier, bit 2
 * the colour, ..., bit 16 the style).
 */
object x4_2 {
    /**
     * Example: defaults 6 sets bits 1 and 2, so the text gets a plain Modifier and
     * Color.Unspecified while every other value passed in is used. A null modifier, style or
     * onTextLayout also falls back to its default even when its bit is clear.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // True when the bit is clear, meaning the caller supplied the value: with defaults 6,
        // given(3) is true and given(1) false.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Casting the lambda to (Composer, Int) lets it run with the composer passed in rather
        // than one from an enclosing composable.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) TextUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle as FontStyle? else null,
                fontWeight = if (given(5)) fontWeight else null,
                fontFamily = if (given(6)) fontFamily else null,
                letterSpacing = if (given(7)) TextUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration else null,
                textAlign = if (given(9)) textAlign as TextAlign? else null,
                lineHeight = if (given(10)) TextUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11)) TextOverflow(overflow) else TextOverflow.Clip,
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                minLines = if (given(14)) minLines else 1,
                onTextLayout = if (given(15) && onTextLayout != null) onTextLayout as (TextLayoutResult) -> Unit else { _ -> },
                style = if (given(16) && style != null) style else LocalTextStyle.current,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** ProvideTextStyle(style, content). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(style: TextStyle, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        // ProvideTextStyle merges style into the current LocalTextStyle for content, which runs
        // with the composer current inside that scope.
        val provided: @Composable () -> Unit = {
            ProvideTextStyle(style) { (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0) }
        }
        (provided as (Composer, Int) -> Unit)(composer, 0)
    }
}
