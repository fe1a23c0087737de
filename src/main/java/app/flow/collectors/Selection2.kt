/*
 * Holds one selection: its start and end anchors plus whether the handles are crossed. Its
 * toString is written out by hand.
 */
package app.flow.collectors

/**
 * Selection of a start and end position.
 */
public data class Selection2(
    val start: SelectionAnchor,
    val end: SelectionAnchor,
    val handlesCrossed: Boolean,
) {
    override fun toString(): String =
        StringBuilder().apply {
            // The printed name is Selection, not Selection2, for example Selection(start=...,
            // end=..., handlesCrossed=true).
            append("Selection(start=")
            append(start)
            append(", end=")
            append(end)
            append(", handlesCrossed=")
            append(handlesCrossed)
            append(')')
        }.toString()
}
