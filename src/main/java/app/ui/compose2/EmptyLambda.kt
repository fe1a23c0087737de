/*
 * Returns a lambda that does nothing; every kind value leads to Unit.
 */
package app.ui.compose2

fun EmptyLambda(kind: Int) : () -> Unit = {
    when (kind) {
        0 -> Unit
        1 -> Unit
        else -> Unit
    }
}
