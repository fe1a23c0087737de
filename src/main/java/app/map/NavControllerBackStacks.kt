package app.map

import androidx.navigation.NavController

/**
 * The back stacks that the controller keeps saved (navigate with saveState/restoreState), by the
 * id of the destination they were saved for. NavController keeps this map to itself.
 */
@Suppress("UNCHECKED_CAST")
internal val NavController.savedBackStacks: Map<Int, String?>
    get() = backStackMapField.get(this) as Map<Int, String?>

private val backStackMapField = NavController::class.java.getDeclaredField("backStackMap").apply {
    isAccessible = true
}
