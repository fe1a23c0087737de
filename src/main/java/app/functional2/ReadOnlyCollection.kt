/*
 * Exposes a MutableCollection backed by the public items LinkedHashSet, so elements keep insertion
 * order and a duplicate add returns false and changes nothing. Most members forward straight to
 * items, including add, remove, clear and the bulk removals; only addAll and removeIf throw
 * UnsupportedOperationException.
 */
package app.functional2

import java.util.LinkedHashSet
import java.util.function.Predicate

public class ReadOnlyCollection() : MutableCollection<Any?> {

    /**
     * Other code may change this set directly, and size and contains see those changes.
     */
    @JvmField
    val items: MutableSet<Any?> = LinkedHashSet()

    public override val size: Int
        get() = items.size

    public override fun add(element: Any?): Boolean {
        return items.add(element)
    }

    public override fun addAll(elements: Collection<Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun clear() {
        items.clear()
    }

    public override fun contains(element: Any?): Boolean {
        return items.contains(element)
    }

    public override fun containsAll(elements: Collection<Any?>): Boolean {
        return items.containsAll(elements)
    }

    public override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    /**
     * The set's own iterator is returned, so calling remove on it deletes from items.
     */
    public override fun iterator(): MutableIterator<Any?> {
        return items.iterator()
    }

    public override fun remove(element: Any?): Boolean {
        return items.remove(element)
    }

    public override fun removeAll(elements: Collection<Any?>): Boolean {
        return items.removeAll(elements)
    }

    public override fun removeIf(filter: Predicate<in Any?>): Boolean {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    public override fun retainAll(elements: Collection<Any?>): Boolean {
        return items.retainAll(elements)
    }
}
