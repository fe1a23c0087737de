/*
 * LazyRow content builder that emits one item for each entry in mandate.items and uses
 * MandateItemsLambda to draw each entry.
 */
package app.payment.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.dispatch.ListActionFunction
import app.payments2.PaymentOptionList

internal class MandateListLambda(
    private val mandate: PaymentOptionList,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val itemWidth: Float,
    private val onAccept: () -> Unit,
    private val onOpen: (Int) -> Unit,
    private val onPdf: (Int) -> Unit,
    private val onLink: (Int) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val count = mandate.items.size
        // Both selectors wrap the same list and differ only in the number passed; they fill the
        // key and contentType slots of items.
        val keySelector = ListActionFunction(mandate.items, 26)
        val typeSelector = ListActionFunction(mandate.items, 27)
        val content = MandateItemsLambda(
            mandate.items, enabled, readOnly, mandate, itemWidth, onAccept, onOpen, onPdf, onLink,
        )
        @Suppress("UNCHECKED_CAST")
        val itemContent = composableLambdaInstance(-632812321, true, content) as @Composable LazyItemScope.(Int) -> Unit
        scope.items(count, keySelector, typeSelector, itemContent)
    }
}
