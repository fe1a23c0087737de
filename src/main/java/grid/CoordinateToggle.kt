package grid

import java.io.Serializable

/**
 * An add-on checked or unchecked on the add-on screen (AddonInfoNavigationCheckChangeResult):
 * add-on [x] of vehicle model [y].
 */
data class CoordinateToggle(val x: Int, val y: Int, val enabled: Boolean) : Serializable
