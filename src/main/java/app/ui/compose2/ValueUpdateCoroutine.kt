package app.ui.compose2

// Scrolls to the given index, then reports the indexes of both items
internal suspend fun ValueUpdateCoroutine(sourceState: SourceState, index: Int, from: t0.p_2, to: t0.p_2) {
    val state = sourceState.state
    state.l(index, sourceState.state.i())
    // This call runs only after state.l has returned.
    sourceState.onValueUpdate(from.a, to.a)
}
