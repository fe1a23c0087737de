/*
 * Handles a layout callback by recording the node's width and coordinates, then positioning a
 * popup against them within the view's root view.
 */
package app.ui.compose

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.callbacks.StateUpdater
import app.ui.layout.LayoutHolder
import app.ui2.PopupPlacement

class RootViewCallback(
    private val insetsHolder: LayoutHolder,
    private val view: View,
    private val flags: Int,
    private val state: MutableIntState,
    private val callback: MutableIntState
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // The argument must be LayoutCoordinates, or the cast throws before any state changes.
        val coordinates = value as LayoutCoordinates
        val width = coordinates.size.width
        state.intValue = width
        insetsHolder.value = coordinates
        val rootView = view.rootView
        // The anchor is read back from insetsHolder right after being stored there.
        val anchor = insetsHolder.value as LayoutCoordinates
        PopupPlacement.AvatarWithLabel(rootView, anchor, flags, StateUpdater(callback, 2))
    }
}
