/*
 * Serves four uses, picked by kind. Kinds 0 and 1 are composable bodies: kind 0 provides a high or
 * medium content alpha, chosen by flag, around a stored ComposableLambda, and kind 1 draws a
 * ListEntry row with flag as its second argument. Kind 2 and any higher kind are text searches
 * that take a CharSequence and a start index. They return a Pair of the match index and match
 * length, or null when nothing matches, and flag is the ignore-case switch for both.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import app.model.ListEntry
import app.ui.components.ContentColorsScheme
import app.ui.components.EntryRows
import app.ui.content.ContentBlock
import kotlin.jvm.internal.Lambda

class TextSearchLambda(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * This constructor always builds kind 0, with the content lambda stored as target.
     */
    constructor(flag: Boolean, content: ComposableLambda) : this(content, flag, 0)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val composer = p1 as Composer
                // Same skip rule as the other composable bodies: a mask of 2 with the composer
                // skipping jumps to the group end.
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alpha: Float
                    // Each branch opens a replaceable group with its own key, and both close at
                    // the shared endReplaceableGroup, so a change of flag between passes swaps
                    // groups instead of reusing the other branch's slots.
                    if (this.flag) {
                        composer.startReplaceableGroup(-1945695304)
                        alpha = ContentColorsScheme.highAlpha(composer, 6)
                    } else {
                        composer.startReplaceableGroup(-1945695281)
                        alpha = ContentColorsScheme.mediumAlpha(composer, 6)
                    }

                    composer.endReplaceableGroup()
                    // The chosen alpha is provided through ContentAlphaLocals.localContentAlpha to
                    // the target content, which is wrapped in a keyed composable lambda via
                    // ContentBlock.
                    CompositionLocalProvider(
                        ContentAlphaLocals.localContentAlpha provides alpha,
                        composableLambda(composer, -1705995688, ContentBlock(this.target as ComposableLambda)),
                        composer,
                        48
                    )
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row gets the stored entry and flag; the incoming mask only decides
                    // whether this call is skipped.
                    EntryRows.entryRow(this.target as ListEntry, this.flag, composer, 8)
                }
                return Unit
            }
            2 -> {
                val sequence = p1 as CharSequence
                val startIndex = (p2 as Number).toInt()
                // Kind 2 finds the first of the target characters at or after startIndex, and a
                // match always has length 1: searching "a,b" for ',' from 0 gives (1, 1), and no
                // match gives null.
                val index = sequence.indexOfAny(this.target as CharArray, startIndex, this.flag)
                return if (index < 0) {
                    null
                } else {
                    Pair(index, 1)
                }
            }
            else -> {
                // Finds the first of the strings at or after the start index; yields its index and length.
                val sequence = p1 as CharSequence
                var startIndex = (p2 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val strings = this.target as Collection<String>
                val ignoreCase = this.flag
                val found: Pair<Int, String>? = run search@{
                    // With one string and case-sensitive matching, the search is a plain indexOf;
                    // every other case scans position by position below.
                    if (!ignoreCase && strings.size == 1) {
                        val string = strings.single()
                        val index = sequence.indexOf(string, startIndex, false)
                        return@search if (index >= 0) Pair(index, string) else null
                    }

                    // A negative start is clamped to 0 only on the scan path; the single-string
                    // path above passes it to indexOf as given.
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    // The range includes sequence.length itself, the position just past the end,
                    // where only an empty string can match; with step 1, last equals
                    // sequence.length.
                    val indices: IntProgression = startIndex..sequence.length
                    val step = indices.step
                    val last = indices.last
                    // Both loops are the same; the String branch exists only so that regionMatches
                    // gets a String argument.
                    if (sequence is String) {
                        if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                            while (true) {
                                // At each position, the first matching string in the collection's
                                // iteration order wins: with ["ab", "abc"] at a position holding
                                // "abc", the result length is 2.
                                val match = strings.firstOrNull {
                                    it.regionMatches(0, sequence, startIndex, it.length, ignoreCase)
                                }
                                if (match != null) {
                                    return@search Pair(startIndex, match)
                                }
                                // The loop stops after checking last; a start above last fails the
                                // check before the loop, and the result is null.
                                if (startIndex == last) {
                                    break
                                }
                                startIndex += step
                            }
                        }
                    } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            val match = strings.firstOrNull {
                                it.regionMatches(0, sequence, startIndex, it.length, ignoreCase)
                            }
                            if (match != null) {
                                return@search Pair(startIndex, match)
                            }
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                    null
                }

                // The matched string is reduced to its length, giving the same (index, length)
                // shape as kind 2.
                return if (found != null) {
                    Pair(found.first, found.second.length)
                } else {
                    null
                }
            }
        }
    }
}
