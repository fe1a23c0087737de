/*
 * Two-argument lambda that renders a country picker row when id is 0 and an icon list item
 * otherwise. It passes the stored action, the index and a refreshed changed mask, together with
 * the ComposeContext taken from the first argument.
 */
package app.login

import app.camera.compose.CountryPickerRow
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.navigation.NavigationActions
import app.ui.runtime.ComposeContext
import app.ui.runtime.refreshChangedFlags
import app.ui2.IconListItem
import ui.navigation.CameraAlertCallback
import kotlin.jvm.internal.Lambda

public class IndexLambda(
    action: Function<*>,
    @JvmField public val index: Int,
    @JvmField public val changedFlags: Int,
    @JvmField public val id: Int
) : Lambda<Any?>(2), BinaryFunction {
    /**
     * The cast runs at construction, so an action that is not a NullaryFunction throws there. The
     * narrower cast to NavigationActions or CameraAlertCallback happens only in invoke.
     */
    @JvmField public val action: NullaryFunction = action as NullaryFunction

    public override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposeContext
        when (id) {
            0 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                CountryPickerRow(
                    action as NavigationActions,
                    index,
                    composer,
                    flags
                    )
                return Unit
            }
            else -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                IconListItem(
                    action as CameraAlertCallback,
                    index,
                    composer,
                    flags
                    )
                return Unit
            }
        }
    }
}
