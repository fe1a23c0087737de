package Hc

import androidx.compose.runtime.Composer

/** Steps of emitting a layout node, under the shortened names the rebuilt code calls. */
object h_2 {
    /** Remembers the composite key hash [keyHash] and sets [value] on the node with [setter]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(keyHash: Int, composer: Composer, value: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(keyHash)
        composer.apply(value, setter as Function2<Any?, Int, Unit>)
    }

    /** Applies the node's modifier with [materializer], then opens the group of its content. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun y(changed: Int, materializer: Function3<*, *, *, *>, updater: Any?, composer: Composer, key: Int) {
        (materializer as Function3<Any?, Composer, Int, Any?>).invoke(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Closes four levels: each flag true ends a node, false a group. */
    @JvmStatic
    fun z(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) {
        for (isNode in booleanArrayOf(first, second, third, fourth)) {
            if (isNode) composer.endNode() else composer.endReplaceableGroup()
        }
    }

    /** The same closing as [z]. */
    @JvmStatic
    fun o(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        z(composer, first, second, third, fourth)

    /** [prefix], [value] and [suffix] joined. */
    @JvmStatic
    fun s(prefix: String, value: Float, suffix: String): String = prefix + value + suffix
}
