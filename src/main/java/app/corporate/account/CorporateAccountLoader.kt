/*
 * Applies each fetched account response to the view model, seeding the field values and the chosen
 * card without overwriting what the user already set.
 */
package app.corporate.account

import androidx.compose.runtime.snapshots.Snapshot
import tormevan.rider.data.payment.CorporateAccountResponse

class CorporateAccountLoader(private val viewModel: CorporateAccountViewModel) : suspend (CorporateAccountResponse) -> Unit {
        override suspend fun invoke(value: CorporateAccountResponse) {
        // Seeding only while the map is empty keeps user edits when the account is fetched again.
        if (viewModel.inputValues.isEmpty()) {
        value.inputFields.forEach { field ->
        viewModel.inputValues[field.key] = field.value
        }
        }

        val currentSelected = viewModel.uiState.value
        // The server's card is adopted only while nothing is selected and the response carries a
        // card.
        if (currentSelected == CorporateAccountViewModel.EmptyPaymentMethod && value.paymentMethod != null) {
        Snapshot.withMutableSnapshot {
        viewModel._paymentMethod = value.paymentMethod!!
        }
        }
        }
        }
