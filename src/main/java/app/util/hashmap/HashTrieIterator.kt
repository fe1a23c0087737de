/*
 * Iterates a trie map builder and fails fast when the builder's modCount no longer matches the
 * value recorded at construction or after the iterator's own removal. next records the key it is
 * about to return, and remove deletes that key through the builder's map interface. Because the
 * deletion can change the trie's structure, remove first takes the key the path points at next,
 * then rebuilds the path from the root to that key so iteration resumes there. remove is allowed
 * once for each call to next.
 */
package app.util.hashmap

import app.ride.ui.HashBits
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

open class HashTrieIterator<K, V, T>(
    val builder: TrieMapBuilder<K, V>,
    path: Array<TrieNodeIterator<K, V, T>>,
) : TrieIteratorBase<K, V, T>(builder.node, path) {

    /**
     * Key returned by the latest next; remove deletes this key and then clears it.
     */
    var lastIteratedKey: Any? = null
    var nextWasInvoked: Boolean = false
    /**
     * Re-synced in remove, so the iterator's own removal does not cause the next call to fail.
     */
    var expectedModCount: Int = builder.modCount

    /** Points the iterator path at [key] again after the trie was changed. */
    fun resetPath(keyHash: Int, node: TrieNode<*, *>, key: Any?, pathIndex: Int) {
        // Each level uses 5 hash bits: level 2 gives shift 10, and level 7 gives shift 35, which
        // is past the bits an Int hash has.
        val shift = pathIndex * 5
        if (shift > 30) {
            // Below the last hash level the node is a collision buffer that is scanned for the key.
            path[pathIndex].reset(node.buffer, node.buffer.size, 0)
            // Steps by 2 because the buffer holds key and value pairs; the loop expects the key to
            // be present.
            while (path[pathIndex].buffer[path[pathIndex].index] != key) {
                path[pathIndex].index += 2
            }
            pathLastIndex = pathIndex
            return
        }
        val keyPositionMask = 1 shl HashBits.indexSegment(keyHash, shift)
        // The key sits in this node's data area, which spans bitCount(dataMap) * 2 slots: three
        // data bits give 6 slots.
        if (node.hasEntryAt(keyPositionMask)) {
            val keyIndex = node.entryKeyIndex(keyPositionMask)
            path[pathIndex].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, keyIndex)
            pathLastIndex = pathIndex
            return
        }
        // Otherwise the key lies in a subnode, so this level points at that subnode and the walk
        // continues one level down.
        val nodeIndex = node.nodeIndex(keyPositionMask)
        val targetNode = node.nodeAtIndex(nodeIndex)
        path[pathIndex].reset(node.buffer, Integer.bitCount(node.dataMap) * 2, nodeIndex)
        resetPath(keyHash, targetNode, key, pathIndex + 1)
    }

    final override fun next(): T {
        if (builder.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        if (!hasNextElement) {
            throw NoSuchElementException()
        }
        // The key is read before super.next advances the path.
        val current = path[pathLastIndex]
        lastIteratedKey = current.buffer[current.index]
        nextWasInvoked = true
        return super.next()
    }

    final override fun remove() {
        if (!nextWasInvoked) {
            throw IllegalStateException()
        }
        // Only when an element follows is there a position to restore after the removal.
        if (hasNextElement) {
            if (!hasNextElement) {
                throw NoSuchElementException()
            }
            val current = path[pathLastIndex]
            // The key under the path now is the one the next call will return.
            val currentKey = current.buffer[current.index]
            (builder as MutableMap<Any?, V>).remove(lastIteratedKey)
            // A null key uses hash 0.
            resetPath(currentKey?.hashCode() ?: 0, builder.node, currentKey, 0)
        } else {
            (builder as MutableMap<Any?, V>).remove(lastIteratedKey)
        }
        lastIteratedKey = null
        nextWasInvoked = false
        // Picks up the modCount change made by this iterator's own removal.
        expectedModCount = builder.modCount
    }
}
