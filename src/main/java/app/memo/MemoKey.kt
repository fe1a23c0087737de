/*
 * Holds a list of items, an optional callback and a mutable rectangle value, compared by all
 * three. Each instance also takes a sequential id from a shared counter.
 */
package app.memo

import java.lang.Object as u_2
import androidx.compose.ui.geometry.Rect as d_2

class MemoKey(val items: List<Any?>, val onChange: ((Any?) -> Any?)?) {
    var value: d_2? = null
    val id: Int

    companion object {
        private val lock = u_2()
        private var instanceCount = 0
    }

    init {
        // The shared lock gives concurrent constructions distinct ids: the first instance gets 1,
        // the next 2.
        synchronized(lock) {
            instanceCount++
            id = instanceCount
        }
    }

    /**
     * id is left out, so separately created keys with matching items, value and onChange are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoKey) return false

        if (items != other.items) return false
        if (value != other.value) return false
        if (onChange != other.onChange) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (onChange?.hashCode() ?: 0)
        return result
    }
}
