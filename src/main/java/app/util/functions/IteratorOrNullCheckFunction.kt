/*
 * Kind 0 returns the iterator of an Iterable argument; every other kind returns whether the
 * argument is null.
 */
package app.util.functions

class IteratorOrNullCheckFunction(
  private val kind: Int,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? =
      when (kind) {
        0 -> (p1 as Iterable<*>).iterator()
        else -> p1 == null
      }

  companion object {
    val iteratorInstance =
        IteratorOrNullCheckFunction(kind = 0)
    val nullCheckInstance =
        IteratorOrNullCheckFunction(kind = 1)
  }
}
