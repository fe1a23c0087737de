/*
 * Combines stored state with live holder snapshots, or passes state through unchanged, depending
 * on the kind.
 */
package app.state2

import app.functional.BinaryFunction

class MapCollector(private val kind: Int) : BinaryFunction<Any?, Any?, Any?> {
    companion object {
        /**
         * Merges stored values with the snapshots of active holders into one map.
         */
        val COLLECT_MAPS = MapCollector(0)

        /**
         * Returns the state unchanged, but still casts the key, so a key that is not a StateKey
         * throws.
         */
        val IDENTITY = MapCollector(1)
    }

    override fun invoke(key: Any?, state: Any?): Any? {
        when (kind) {
            0 -> {
        key as StateKey
        val stateMap: StateMap = state as StateMap
        // Start from the stored values and overlay the snapshot of every active holder
        val map = LinkedHashMap(stateMap.stored)
        for (holder in stateMap.holders.values) {
            if (holder.active) {
                val snapshot = holder.registry.snapshot()
                // An empty snapshot also erases any stored entry for that key, so an active holder
                // with nothing to save clears its old value.
                if (snapshot.isEmpty()) {
                    map.remove(holder.key)
                    continue
                }
                map[holder.key] = snapshot
            }
        }
        // Returns null rather than an empty map, so a state with nothing to keep stores no map at
        // all.
        return if (map.isEmpty()) null else map
    }
            else -> {
                key as StateKey
                return state
            }
        }
    }
}
