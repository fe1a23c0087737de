/*
 * Provides two one-argument function objects chosen by id. Id 0 returns a match's group list,
 * creating and caching it on first use, and any other id tests a string for emptiness.
 */
package app.cardscan.model

import kotlin.jvm.internal.Lambda
import lists.GroupValueList
import app.parse.MatchGroup

class FieldLambda(arity: Int, val id: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    return when (id) {
      0 -> {
        // Lazily creates the group list of the match.
        val match = input as MatchGroup
        // Later calls reuse the cached list, so every caller sees the same instance.
        if (match.groupList == null) {
          match.groupList = GroupValueList(match)
        }
        match.groupList
      }
      else -> (input as String).length == 0
    }
  }

  companion object {
    @JvmField
    val accessor: FieldLambda = FieldLambda(1, 0)

    @JvmField
    val emptyCheck: FieldLambda = FieldLambda(1, 1)
  }
}
