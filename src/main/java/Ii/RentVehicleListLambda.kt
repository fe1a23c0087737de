/*
 * Renders either the whole rent vehicle list area or a single rent vehicle card, depending on the
 * kind fixed at construction. For kind 0, a Box fades between a placeholder, shown while models is
 * null, and the list drawn by RideUiLambda, which fades in after a 300 ms delay. For any other
 * kind, the value passed to invoke is used as an index into models and drawn as one card. The
 * constructor's onModelClick and selection are cast to different types for each kind, so callers
 * must pass values that match the kind.
 */
package Ii

import D0.RideUiLambda
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ride.ui.rentVehicleCard
import gj.ActiveRouteState
import tormevan.rider.data.rent.RentVehicleModel

/**
 * Rent vehicle list parts:
 * kind 0 = list content with a placeholder while the models are missing
 * other kinds = single rent item at the given index
 */
class RentVehicleListLambda(
    private val models: List<RentVehicleModel>?,
    private val onModelClick: Function<*>,
    private val selection: Any?,
    private val kind: Int,
) {
    @Composable
    fun invoke(scope: Any, value: Any) {
        when (kind) {
            0 -> content()
            else -> item(value as Int)
        }
    }

    @Composable
    private fun content() {
        Box {
            AnimatedVisibility(
                visible = models == null,
                enter = fadeIn(),
                exit = fadeOut(),
                content = ScreenContentLambda,
            )
            AnimatedVisibility(
                visible = models != null,
                enter = fadeIn(animationSpec = tween(delayMillis = 300)),
                exit = fadeOut(),
            ) {
                // Kind 0 relies on onModelClick taking a RentVehicleModel and on selection being
                // an ActiveRouteState.
                RideUiLambda(
                    models,
                    onModelClick as (RentVehicleModel) -> Unit,
                    selection as ActiveRouteState,
                    1,
                ).invoke(this)
            }
        }
    }

    @Composable
    private fun item(index: Int) {
        // The item kinds require models to be loaded, because models!! throws on null, and require
        // the index to be in range.
        val model = models!![index]
        val onSelect = onModelClick as (Int, Int?) -> Unit
        // Keyed on onSelect, so the wrapper that forwards the model id and the pick-up location id
        // is rebuilt only when the callback changes.
        val onClick = remember(onSelect) {
            { clicked: RentVehicleModel -> onSelect(clicked.id, clicked.pickUpLocation?.id) }
        }
        // Selected when both the model id and its pick-up location id match the current selection.
        val selected = selection as Pair<Int?, Int?>
        // For example, a selection of (5, null) marks a model with id 5 and no pick-up location as
        // selected.
        val isSelected = selected.first == model.id && selected.second == model.pickUpLocation?.id
        rentVehicleCard(model = model, onClick = onClick, isSelected = isSelected)
    }
}
