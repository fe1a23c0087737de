package app.util.hashmap

/** Read-only map entry, equal to any entry with the same key and value. */
open class ReadOnlyEntry<out K, out V>(final override val key: K, override val value: V) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean {
        val entry = other as? Map.Entry<*, *>
        return entry != null && entry.key == key && entry.value == value
    }

    /**
     * XOR of both hashes, with 0 for null, follows the Map.Entry contract, so equal entries always
     * hash equally.
     */
    final override fun hashCode(): Int = (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)

    final override fun toString(): String = "$key=$value"
}
