package payment2

/**
 * What the graph hands the payment methods screen's payment events as their first part: the
 * interactor of ProviderSwitch case 37 (interactor.ServiceInteractor).
 */
interface PaymentInfoProvider
