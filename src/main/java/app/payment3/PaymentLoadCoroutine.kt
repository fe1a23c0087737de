/*
 * A suspend block for a launched effect: when the flag is true, it animates the given
 * swipe-dismiss state back to Default, and otherwise it returns without doing anything.
 */
package app.payment3

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class PaymentLoadCoroutine(
    val indicatorPosition: Boolean,
    val onQuestionClick: DismissState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (indicatorPosition) {
            onQuestionClick.animateTo(DismissValue.Default)
        }
    }
}
