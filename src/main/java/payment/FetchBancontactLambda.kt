/*
 * Fetches the payment source with the stored id from PaymentRepository, tagged with the BANCONTACT
 * type string.
 */
package payment

import services.ServiceContainer as r_2
import app.payment2.PaymentRepository
import app.payment2.fetchSource

class FetchBancontactLambda(val service: r_2, val sourceId: Long) {
  suspend operator fun invoke(): Any? {
    return (service.c as PaymentRepository).fetchSource(this.sourceId, "BANCONTACT")
  }
}
