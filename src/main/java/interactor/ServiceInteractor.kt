package interactor

import kotlinx.coroutines.CoroutineDispatcher
import payment2.PaymentInfoProvider
import service.ServiceRepository

/**
 * The graph's interactor over [ServiceRepository] (ProviderSwitch case 37), with the dispatcher it
 * works on. The payment methods screen's payment events (io.sentry.android.core.d_2) get it as
 * their [PaymentInfoProvider] (AppComponent.paymentInfoProvider).
 */
class ServiceInteractor(
    val repository: ServiceRepository,
    val dispatcher: CoroutineDispatcher,
) : PaymentInfoProvider
