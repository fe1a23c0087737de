/*
 * Supplies a default value chosen by variant index: variant 4 returns a new Compose string state
 * starting empty, and every other variant returns Unit.
 */
package app.maps.ui

import androidx.compose.runtime.mutableStateOf

class DefaultProvider(private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) { 0, 1, 2, 3 -> Unit; 4 -> mutableStateOf(""); else -> Unit }
    companion object {
        val ACTION_0 = DefaultProvider(0)
        val ACTION_1 = DefaultProvider(1)
        val ACTION_2 = DefaultProvider(2)
        val ACTION_3 = DefaultProvider(3)
        val ACTION_4 = DefaultProvider(4)
        val ACTION_5 = DefaultProvider(5)
    }
}
