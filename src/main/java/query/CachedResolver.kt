/*
 * Resolves a class through c0_2.d with its Java class and no arguments, and falls back to j0_2.a.
 * Kind 1 also passes a non-null result through q5.d.
 */
package query

import app.ui2.q5
import Ig.c0_2
import Ig.j0_2
import kotlin.reflect.KClass

internal class CachedResolver(
    private val kind: Int,
) : Function1<KClass<*>, Any?> {
    companion object {
        val FIRST_RESOLVER = CachedResolver(0)
        val SECOND_RESOLVER = CachedResolver(1)
    }

    /**
     * Any kind other than 0 takes the else branch and behaves like SECOND_RESOLVER.
     */
    override fun invoke(p1: KClass<*>): Any? =
        when (kind) {
            0 ->
                (
                    c0_2.d(
                        p1.java,
                        *emptyArray(),
                    )
                        ?: j0_2.a[p1]
                )

            else ->
                (
                    c0_2.d(
                        p1.java,
                        *emptyArray(),
                    )
                        ?: j0_2.a[p1]
                )?.let { q5.d(it) }
        }
}
