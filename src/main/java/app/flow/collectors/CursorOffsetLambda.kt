/*
 * Chooses where a dragged selection handle lands within a word. It takes the word boundary around
 * the offset, clamps both ends of that word to the line read from the lazy value, and returns the
 * anchor for one end. The line is computed only when this runs.
 */
package app.flow.collectors

import androidx.compose.ui.text.TextLayoutResult

/**
 * Snaps an offset to its word boundary, kept on the lazily computed line, and returns the anchor for it.
 */
class CursorOffsetLambda(
    private val owner: SelectableText,
    private val offset: Int,
    private val caretIndex: Int,
    private val layoutInfo: HandleLayout,
    private val lazyOffset: Lazy<Int>,
) : Function0<Any?> {

    override fun invoke(): Any? {
        val line = lazyOffset.value
        val info = layoutInfo
        val isStartHandle = info.isStartHandle
        val crossed = (info.currentInfo as SelectableText).crossStatus() == 1
        val layout = owner
        val wordLayout = layout.textLayout as TextLayoutResult
        val current = offset
        val wordBoundary = wordLayout.getWordBoundary(current)
        var start = wordBoundary.start
        val textLayout = layout.textLayout as TextLayoutResult
        val startLine = textLayout.getLineForOffset(start)
        val paragraph = textLayout.multiParagraph
        // If the word starts on another line, its start is moved to the target line's start. If
        // the line number is at or past the line count, the last line's start is used instead.
        if (startLine != line) {
            val lineCount = paragraph.lineCount
            start = if (line >= lineCount) textLayout.getLineStart(lineCount - 1) else textLayout.getLineStart(line)
        }
        var end = wordBoundary.end
        if (textLayout.getLineForOffset(end) != line) {
            val lineCount = paragraph.lineCount
            end = if (line >= lineCount) textLayout.getLineEnd(lineCount - 1, false) else textLayout.getLineEnd(line, false)
        }
        val caret = caretIndex
        // If one end already equals the caret, the other end is returned, so the selection never
        // collapses to zero length.
        return if (start == caret) {
            layout.anchorFor(end)
        } else if (end == caret) {
            layout.anchorFor(start)
        } else {
            // When isStartHandle differs from crossed, end is chosen only if the offset is past
            // it. Otherwise end is chosen when the offset is at or after start. For a word
            // spanning 4 to 9 with offset 6 and an uncrossed start handle, 6 > 9 is false, so the
            // anchor is at 4.
            layout.anchorFor(if (if (isStartHandle xor crossed) current > end else current >= start) end else start)
        }
    }
}
