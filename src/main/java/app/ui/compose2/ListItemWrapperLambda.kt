/*
 * Feeds the composer it is given and every captured argument back into ListItem; p2 is not read,
 * so the change flags come only from the captured values.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda
import tormevan.rider.ui.ListItem

/**
 * Restart lambda that calls [ListItem] again with the captured arguments.
 */
class ListItemWrapperLambda(
    val modifier: Modifier,
    val onChange: Function1<*, *>,
    val selected: Any?,
    val title: Function1<*, *>,
    val items: List<*>,
    val alignment: Alignment,
    val colors: PaddingValues,
    val maxLines: Int,
    val enabled: Boolean,
    val variant: Int,
    val checked: Boolean,
    val textStyle: FontWeight,
    val textColor: Long,
    val backgroundColor: Long,
    val borderColor: Long,
    val flags: Int,
    val changed: Int,
    val changed1: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Composer
        // Setting the low bit marks the call as forced before updateChangedFlags; e.g. flags 6
        // becomes 7.
        val changedFlags = updateChangedFlags(flags or 1)
        // changed passes through updateChangedFlags unaltered, while changed1 is handed on as is.
        val i = updateChangedFlags(changed)
        // The argument order must follow ListItem's parameter list, since types alone do not tell
        // the several Long or function arguments apart.
        ListItem(
            modifier,
            onChange,
            selected,
            title,
            items,
            alignment,
            colors,
            maxLines,
            enabled,
            variant,
            checked,
            textStyle,
            textColor,
            backgroundColor,
            borderColor,
            p1,
            changedFlags,
            i,
            changed1
        )
        return Unit
    }
}
