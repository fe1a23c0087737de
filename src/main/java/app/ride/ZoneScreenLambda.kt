/*
 * Holds the arguments of one of two composables and re-invokes it when asked: the first
 * constructor sets kind 1 for DropDownMenu, and the second sets kind 0 for SelectableOption. The
 * two kinds share fields, so $model and $modifier hold different types depending on kind and are
 * cast back in invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import options.SelectableOption
import ui.dropdown.DropDownMenu
import ui.dropdown.ZoneScreenModel

/** Restart lambda that re-runs either the option row (kind 0) or the zone dropdown (kind 1). */
class ZoneScreenLambda : Lambda<Unit>, Function2<Composer?, Int, Unit> {
    @JvmField val kind: Int
    @JvmField val `$model`: Any?
    @JvmField val `$onExpanded`: Boolean
    @JvmField val `$modifier`: Any?
    @JvmField val `$onOpenVehiclePicker`: Boolean
    @JvmField val `$changed`: Int
    @JvmField val `$default`: Int

    constructor(
        zoneScreenModel: ZoneScreenModel?,
        expanded: Boolean,
        modifier: Modifier?,
        openVehiclePicker: Boolean,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        kind = 1
        `$model` = zoneScreenModel
        `$onExpanded` = expanded
        `$modifier` = modifier
        `$onOpenVehiclePicker` = openVehiclePicker
        `$changed` = changed
        `$default` = defaults
    }

    constructor(
        label: String?,
        onClick: Function0<Unit>?,
        expanded: Boolean,
        openVehiclePicker: Boolean,
        changed: Int,
        defaults: Int,
    ) : super(2) {
        kind = 0
        `$model` = label
        // For kind 0, $modifier stores the click callback, not a Modifier.
        `$modifier` = onClick
        `$onExpanded` = expanded
        `$onOpenVehiclePicker` = openVehiclePicker
        `$changed` = changed
        `$default` = defaults
    }

    /**
     * The changed argument passed in is not used; the flags come from the stored $changed.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        when (kind) {
            0 -> {
                // Sets bit 0 of the stored changed flags before passing them through
                // updateChangedFlags; kind 1 does the same.
                val flags = updateChangedFlags(`$changed` or 1)
                SelectableOption(
                    `$model` as String?,
                    `$modifier` as Function0<Unit>?,
                    `$onExpanded`,
                    `$onOpenVehiclePicker`,
                    composer,
                    flags,
                    `$default`,
                )
            }
            else -> {
                val flags = updateChangedFlags(`$changed` or 1)
                // Any kind other than 0 reaches this branch, though the constructors only ever set
                // 1.
                DropDownMenu(
                    `$model` as ZoneScreenModel?,
                    `$onExpanded`,
                    `$modifier` as Modifier?,
                    `$onOpenVehiclePicker`,
                    composer,
                    flags,
                    `$default`,
                )
            }
        }
    }
}
