package query

import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Names the element class of an array type for the generic serializer lookups of
 * [ListQueryFunction]: the classifier of the first of [types]. Kinds 0 and 1 are the two lookups
 * (plain and nullable) that build it; both give the same answer.
 */
class TabItemsLambda(private val types: List<*>, private val kind: Int) : () -> KClassifier? {
    override fun invoke(): KClassifier? = when (kind) {
        0, 1 -> (types[0] as KType).classifier
        else -> throw IllegalStateException("TabItemsLambda has no kind $kind")
    }
}
