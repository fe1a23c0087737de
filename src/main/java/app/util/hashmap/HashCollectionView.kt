/*
 * A values view over one of two map builders: when kind is 0 the backing is the trie-based
 * persistent hash map builder, and for any other kind it is the standard library MapBuilder. Every
 * call casts backing to the builder its kind selects, so a backing of the other type fails with
 * ClassCastException on first use. Size, contains, clear and iteration go straight to the builder.
 * Removals not routed to the builder go through the inherited AbstractMutableCollection code,
 * which removes through the iterator this view returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.hashmap

import kotlin.collections.builders.MapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder as TrieMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderValuesIterator as TrieBuilderValuesIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator as TrieNodeIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator as TrieNodeItemIterator

/** Values view of a [TrieMapBuilder] when [kind] is 0, of a [MapBuilder] otherwise. */
class HashCollectionView<V>(val kind: Int, val backing: Any) : AbstractMutableCollection<V>() {

    /**
     * Both branches throw, so no kind accepts a value that has no key.
     */
    override fun add(element: V): Boolean = when (kind) {
        0 -> throw UnsupportedOperationException()
        else -> throw UnsupportedOperationException()
    }

    /**
     * For kind 1 even an empty collection is rejected; other kinds use the inherited addAll, which
     * calls add per element, so they throw only for a non-empty collection and return false for an
     * empty one.
     */
    override fun addAll(elements: Collection<V>): Boolean = when (kind) {
        1 -> throw UnsupportedOperationException()
        else -> super.addAll(elements)
    }

    /**
     * Clearing the values view empties the whole map, keys included.
     */
    override fun clear() {
        when (kind) {
            0 -> (backing as TrieMapBuilder<*, *>).clear()
            else -> (backing as MapBuilder<*, *>).clear()
        }
    }

    override fun contains(element: V): Boolean = when (kind) {
        0 -> (backing as TrieMapBuilder<*, V>).containsValue(element)
        else -> (backing as MapBuilder<*, V>).containsValue(element)
    }

    /**
     * Equals the map's entry count, because each entry contributes one value and equal values are
     * counted again.
     */
    fun elementCount(): Int = when (kind) {
        0 -> (backing as TrieMapBuilder<*, *>).size
        else -> (backing as MapBuilder<*, *>).size
    }

    /**
     * The inherited isEmpty checks whether size is 0, and size comes from elementCount.
     */
    override fun isEmpty(): Boolean = when (kind) {
        1 -> (backing as MapBuilder<*, *>).isEmpty()
        else -> super.isEmpty()
    }

    override fun iterator(): MutableIterator<V> = when (kind) {
        0 -> {
            val path = Array<TrieNodeIterator<Any?, V, V>>(8) { TrieNodeItemIterator() }
            // Inherited remove, removeAll and retainAll for kind 0 depend on the remove of this
            // iterator.
            TrieBuilderValuesIterator(backing as TrieMapBuilder<Any?, V>)
        }
        else -> (backing as MapBuilder<*, V>).valuesIterator()
    }

    override fun remove(element: V): Boolean = when (kind) {
        // Other kinds use the inherited remove, which scans with the iterator and removes only the
        // first equal value.
        1 -> (backing as MapBuilder<*, V>).removeValue(element)
        else -> super.remove(element)
    }

    override fun removeAll(elements: Collection<V>): Boolean = when (kind) {
        1 -> {
            (backing as MapBuilder<*, *>).checkIsMutable()
            // The mutability check runs first, so a read-only builder fails even when no value
            // would match.
            super.removeAll(elements)
        }
        else -> super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean = when (kind) {
        1 -> {
            (backing as MapBuilder<*, *>).checkIsMutable()
            // The mutability check comes first for the same reason as in removeAll.
            super.retainAll(elements)
        }
        else -> super.retainAll(elements)
    }

    override val size: Int
        get() = elementCount()
}
