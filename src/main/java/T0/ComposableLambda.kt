package T0

/** The composable lambda under its other name in the rebuilt code (see [a_2]). */
class ComposableLambda(block: Any, tracked: Boolean, key: Int) : a_2(block, tracked, key)
