/*
 * Looks up the stored source id through PaymentRepository.fetchSource with the IDEAL type and
 * returns its result.
 */
package payment

import app.payment2.PaymentRepository
import app.payment2.fetchSource
import services.ServiceContainer

class FetchIdealLambda(val service: ServiceContainer, val sourceId: Long) {
  suspend operator fun invoke(): Any? {
    return (service.paymentRepository as PaymentRepository).fetchSource(this.sourceId, "IDEAL")
  }
}
