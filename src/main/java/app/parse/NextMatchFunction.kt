/*
 * Holds MatchResult::next as a value, yielding the following match or null.
 */
package app.parse

class NextMatchFunction {
    companion object {
        val NEXT_MATCH: (MatchResult) -> MatchResult? = MatchResult::next
    }
}
