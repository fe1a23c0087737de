/*
 * Builds a result through H4_2.a from the class, H4_2.d over the list and a TabItemsLambda
 * carrying the same list and this kind. Kind 1 also passes a non-null result through q5.d.
 */
package query

import app.ui2.H4_2
import app.ui2.q5
import kotlin.reflect.KClass

internal class ListQueryFunction(
    private val kind: Int,
) : Function2<KClass<*>, List<*>, Any?> {
    companion object {
        val FIRST_QUERY = ListQueryFunction(0)
        val SECOND_QUERY = ListQueryFunction(1)
    }

    override fun invoke(
        p1: KClass<*>,
        p2: List<*>,
    ): Any? =
        when (kind) {
            // The list goes both to H4_2.d and to the lambda, and the lambda's kind matches this
            // function's kind.
            0 ->
                H4_2.a(
                    p1,
                    H4_2.d(Lg.e_2.a, p2, true),
                    TabItemsLambda(
                        p2,
                        0,
                    ),
                )

            else ->
                H4_2.a(
                    p1,
                    H4_2.d(Lg.e_2.a, p2, true),
                    TabItemsLambda(
                        p2,
                        1,
                    ),
                )
                    ?.let { q5.d(it) }
        }
}
