/*
 * Shows content that crossfades between states and runs a map badge update as a side effect.
 * AnimatedItems keeps a list of every item that is still visible and a map from each item to a
 * composable that draws it. Each drawn item reads its alpha from the one shared Transition, so the
 * outgoing item fades out while the incoming one fades in. Once the transition settles, both
 * collections shrink back to the target alone. RunEffect restarts updateZoneBadges whenever one of
 * its effect keys changes.
 */
package app.ride.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.util.fastForEach
import app.callbacks.MapCallback
import app.content.ContentState
import app.ride.MapPropertyGetter
import app.ride.updateZoneBadges
import maps.listener.MapController

/**
 * Wraps the state in a Transition and hands it to AnimatedItems, so the content key defaults to
 * the state itself.
 */
@Composable
fun CrossfadeContent(
    state: ContentState,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "Crossfade",
    content: @Composable (ContentState) -> Unit
) {
    AnimatedItems(
        transition = updateTransition(state, label),
        modifier = modifier,
        animationSpec = animationSpec,
        content = content
    )
}

@Composable
fun <T> AnimatedItems(
    transition: Transition<T>,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    contentKey: (T) -> Any? = { it },
    content: @Composable (T) -> Unit
) {
    // Seeded with the current state so the first composition shows it at once, with no fade-in.
    val itemsList = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
    // Lambdas are rebuilt only when the target changes, so each item keeps calling animateFloat
    // from the same lambda across recompositions.
    val transitionStates = remember { mutableMapOf<T, @Composable () -> Unit>() }

    // Once the transition has settled, keep only the target item.
    if (transition.currentState == transition.targetState &&
        (itemsList.size != 1 || itemsList[0] != transition.targetState)
    ) {
        // After A to B completes, the list [A, B] becomes [B] and the map is emptied, so the block
        // below rebuilds B's lambda.
        itemsList.removeAll { it != transition.targetState }
        transitionStates.clear()
    }

    if (!transitionStates.containsKey(transition.targetState)) {
        // Matching by contentKey means a new state with an existing key replaces that entry in
        // place instead of adding a second copy.
        val index = itemsList.indexOfFirst { contentKey(it) == contentKey(transition.targetState) }
        if (index == -1)
            itemsList += transition.targetState
        else
            itemsList[index] = transition.targetState
        transitionStates.clear()
        itemsList.fastForEach { item ->
            transitionStates[item] = {
                val alpha by transition.animateFloat(transitionSpec = { animationSpec }) {
                    // With target B, item A animates toward 0 and item B toward 1.
                    if (it == item) 1f else 0f
                }
                Box(Modifier.graphicsLayer { this.alpha = alpha }) {
                    content(item)
                }
            }
        }
    }

    Box(modifier) {
        itemsList.fastForEach { item ->
            key(contentKey(item)) {
                transitionStates[item]?.invoke()
            }
        }
    }
}

@Composable
fun RunEffect(
    markerposition: MapController,
    clusterKey: MapPropertyGetter,
    markerAnchor: MapCallback,
    marker: List<Any?>,
    contentDescription: Boolean?,
    activeOption: Int
) {
    val context = LocalContext.current
    // clusterKey and markerAnchor are not effect keys, so a change to them alone does not restart
    // the running coroutine.
    LaunchedEffect(markerposition, marker, contentDescription, activeOption) {
        updateZoneBadges(
            zoneAnimated = contentDescription,
            vehicles = marker,
            clusterKey = clusterKey,
            markerAnchor = markerAnchor,
            map = markerposition,
            context = context
        )
    }
}
