package collections

import java.io.Serializable

/**
 * The empty read-only set under the name that callers import; [a] is the set itself, as the
 * callers that pass `EmptySet.a` expect.
 */
object EmptySet : Set<Nothing>, Serializable {
    @JvmField
    val a: Set<Nothing> = this

    override val size: Int get() = 0

    override fun isEmpty(): Boolean = true

    override fun contains(element: Nothing): Boolean = false

    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()

    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()

    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()

    override fun hashCode(): Int = 0

    override fun toString(): String = "[]"

    private fun readResolve(): Any = EmptySet
}
