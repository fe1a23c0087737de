/*
 * Holds up to six optional single-argument callbacks and compares them by value, so two option
 * sets built from the same callback objects are equal and hash alike. Only the first, third and
 * fifth can be passed in; the other three are always null.
 */
package app.dispatch

class CodeTextFieldOptions(
    onFirst: ((p1: Any?) -> Unit)? = null,
    onThird: ((p1: Any?) -> Unit)? = null,
    onFifth: ((p1: Any?) -> Unit)? = null
) {
    val onFirst: ((p1: Any?) -> Unit)? = onFirst
    val onSecond: ((p1: Any?) -> Unit)? = null
    val onThird: ((p1: Any?) -> Unit)? = onThird
    val onFourth: ((p1: Any?) -> Unit)? = null
    val onFifth: ((p1: Any?) -> Unit)? = onFifth
    val onSixth: ((p1: Any?) -> Unit)? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CodeTextFieldOptions) {
            return false
        }
        return onFirst == other.onFirst && onSecond == other.onSecond && onThird == other.onThird &&
            onFourth == other.onFourth && onFifth == other.onFifth && onSixth == other.onSixth
    }

    override fun hashCode(): Int {
        // Folds the six hashes in order, with 0 for null and a multiply by 31 after each, so
        // DEFAULT gives 0.
        var result = (onFirst?.hashCode() ?: 0) * 31
        result = (result + (onSecond?.hashCode() ?: 0)) * 31
        result = (result + (onThird?.hashCode() ?: 0)) * 31
        result = (result + (onFourth?.hashCode() ?: 0)) * 31
        result = (result + (onFifth?.hashCode() ?: 0)) * 31
        return result + (onSixth?.hashCode() ?: 0)
    }

    companion object {
        val DEFAULT = CodeTextFieldOptions()
    }
}
