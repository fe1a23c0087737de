package app.maps.ui

import androidx.lifecycle.ViewModel
import app.navigation3.NavigationChannel
import kotlinx.coroutines.flow.MutableStateFlow
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * The payment method the taxi home books with: the one last handed back to the home entry as
 * "SelectedPaymentMethodResult" (by the payment methods screen, or by the taxi classes answer that
 * names the rider's method). [LifecycleCollector] keeps [selectedMethodState] up to date while the
 * home is started.
 */
class PaymentViewModel(@JvmField val navigator: NavigationChannel) : ViewModel() {
    @JvmField
    val selectedMethodState = MutableStateFlow<SelectedPaymentMethod?>(null)
}
