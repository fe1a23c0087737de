package app.core

/**
 * The Unit value under the name the composable lambdas return.
 */
object UnitValue {
    @JvmField
    val INSTANCE: Unit = Unit
}
