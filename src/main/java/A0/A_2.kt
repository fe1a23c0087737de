package A0

import androidx.compose.runtime.Composer

/** Helpers under the shortened names the rebuilt code calls. */
object A_2 {
    /** [builder] with [first] and [second] appended, as a string. */
    @JvmStatic
    fun F(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    /** [first], [index], [second], [size]: the message of an index out of range. */
    @JvmStatic
    fun B(index: Int, size: Int, first: String, second: String): String = first + index + second + size

    /**
     * Composes [content] as the body of a layout node and closes what the layout opened: the
     * content group (ended as a group when [endGroup] is false) and the node (ended as a node
     * when [endNode] is true).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun I(changed: Int, content: Any, composer: Composer, endGroup: Boolean, endNode: Boolean) {
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
        if (endGroup) composer.endNode() else composer.endReplaceableGroup()
        if (endNode) composer.endNode() else composer.endReplaceableGroup()
    }
}
