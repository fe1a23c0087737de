package drawer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import app.ui.compose2.ChannelMode

/**
 * The state of the app's side drawer (app.ui.compose2.SwipeableDrawer): where it rests ([channel],
 * also `state.current`), where it is heading (`state.targetValue`) and how far it is out
 * ([fraction], 0 closed to 1 open). [confirmStateChange] may refuse a move.
 */
@Stable
class DrawerState(
    initialValue: ChannelMode,
    val confirmStateChange: (ChannelMode) -> Boolean = { true },
) {
    /** The resting and the target value, as snapshot states. */
    class Values(initialValue: ChannelMode) {
        internal val currentState: MutableState<ChannelMode> = mutableStateOf(initialValue)
        internal val targetState: MutableState<ChannelMode> = mutableStateOf(initialValue)
        val current: State<ChannelMode> get() = currentState
        val targetValue: State<ChannelMode> get() = targetState
    }

    val state = Values(initialValue)

    internal val position = Animatable(if (initialValue == ChannelMode.Open) 1f else 0f)

    /** Where the drawer rests now. */
    val channel: ChannelMode get() = state.current.value

    val isOpen: Boolean get() = channel == ChannelMode.Open

    /** How far the drawer is out: 0 closed, 1 open. */
    val fraction: Float get() = position.value

    suspend fun open() = animateTo(ChannelMode.Open)

    suspend fun close() = animateTo(ChannelMode.Closed)

    /** Moves the drawer to [target] (300 ms), unless [confirmStateChange] refuses it. */
    suspend fun animateTo(target: ChannelMode) {
        if (!confirmStateChange(target)) {
            return
        }
        state.targetState.value = target
        try {
            position.animateTo(if (target == ChannelMode.Open) 1f else 0f, tween(300))
        } finally {
            settle()
        }
    }

    /** Follows a drag: the drawer moves with the finger without settling. */
    internal suspend fun dragBy(deltaFraction: Float) {
        position.snapTo((position.value + deltaFraction).coerceIn(0f, 1f))
        state.targetState.value = if (position.value > 0.5f) ChannelMode.Open else ChannelMode.Closed
    }

    private fun settle() {
        val rest = if (position.value >= 1f) ChannelMode.Open else if (position.value <= 0f) ChannelMode.Closed else null
        if (rest != null) {
            state.currentState.value = rest
            state.targetState.value = rest
        }
    }

    companion object {
        /** Keeps the resting value across recreation. */
        fun Saver(confirmStateChange: (ChannelMode) -> Boolean): Saver<DrawerState, ChannelMode> =
            Saver(save = { it.channel }, restore = { DrawerState(it, confirmStateChange) })
    }
}

/** A drawer state kept across recomposition and recreation, closed at first. */
@Composable
fun rememberDrawerState(
    initialValue: ChannelMode = ChannelMode.Closed,
    confirmStateChange: (ChannelMode) -> Boolean = { true },
): DrawerState = rememberSaveable(saver = DrawerState.Saver(confirmStateChange)) {
    DrawerState(initialValue, confirmStateChange)
}
