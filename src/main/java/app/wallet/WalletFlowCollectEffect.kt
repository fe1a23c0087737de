/*
 * Collects the view model's startedPayRequiredAmount flow through an ActionCollector, suspending
 * while collecting.
 */
package app.wallet

class WalletFlowCollectEffect(private val controller: WalletViewModel) {
    suspend operator fun invoke() {
        controller.startedPayRequiredAmount.collect(ActionCollector(7, controller))
    }
}
