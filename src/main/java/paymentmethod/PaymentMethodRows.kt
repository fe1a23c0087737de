package paymentmethod

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import components.SelectableListItem
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.PaymentMethod

/**
 * What the payment methods list shows about the choice: the id of the chosen method (null for
 * none) and whether the server is still confirming it.
 */
data class PaymentMethodState(val selectedId: String?, val isLoading: Boolean)

/** The icon the server gives for a way to add a method (loaded from its address). */
@Composable
fun PaymentMethodIcon(method: AddPaymentMethod) {
    AsyncImage(
        model = method.icon,
        contentDescription = null,
        modifier = Modifier.padding(end = 16.dp).size(27.dp),
    )
}

/**
 * A saved payment method. In [selectMode] a radio button marks the chosen one (a spinner while the
 * choice is being confirmed) and a click chooses it; otherwise a click uses it ([onClick] either
 * way). Where [allowDelete] and the method is editable, swiping the row to the start removes it
 * ([onDelete] with its id), [deleteLabel] showing under the row as it moves.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaymentMethodRow(
    method: PaymentMethod,
    isVisible: Boolean,
    state: PaymentMethodState?,
    selectMode: Boolean,
    selectedId: String,
    onDelete: (String) -> Unit,
    deleteLabel: String,
    onClick: (PaymentMethod) -> Unit,
    allowDelete: Boolean,
) {
    val isSelected = state?.selectedId == method.id
    // A row on its way out (or while a choice or an add action runs) takes no clicks.
    val enabled = isVisible && state?.isLoading != true && !selectedId.endsWith("_IN_PROGRESS")
    val row = @Composable {
        SelectableListItem(
            text = method.title,
            onClick = { onClick(method) },
            enabled = enabled,
            selected = selectMode && isSelected,
            leadingContent = if (selectMode) {
                {
                    if (isSelected && state?.isLoading == true) {
                        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        RadioButton(selected = isSelected, onClick = null)
                    }
                }
            } else null,
            subtitle = method.paymentInfo ?: method.corporateAccountName,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            modifier = Modifier.background(Color.White),
        )
    }
    if (allowDelete && method.isEditable) {
        val dismissState = rememberDismissState(confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) onDelete(method.id)
            value == DismissValue.DismissedToStart
        })
        SwipeToDismiss(
            state = dismissState,
            modifier = Modifier.testTag("payment_method_${method.id}"),
            directions = setOf(DismissDirection.EndToStart),
            background = {
                Box(Modifier.fillMaxSize().background(Color(0xFFE53935)).padding(horizontal = 16.dp), contentAlignment = Alignment.CenterEnd) {
                    Text(deleteLabel, color = Color.White)
                }
            },
            dismissContent = { row() },
        )
    } else {
        Box(Modifier.testTag("payment_method_${method.id}")) { row() }
    }
}
