package compose

/**
 * A composable lambda (Compose's ComposableLambdaImpl) under the name the compiled holders of
 * composable singletons import: `ComposableLambda(block, tracked, key)`; see [T0.a_2].
 */
class ComposableLambda(block: Any, tracked: Boolean, key: Int) : T0.a_2(block, tracked, key)
