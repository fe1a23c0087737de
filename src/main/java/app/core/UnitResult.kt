package app.core

/**
 * The Unit value under the name the capture content lambdas return.
 */
object UnitResult {
    @JvmField
    val value: Unit = Unit
}
