/*
 * Parcelable data class holding a payment method id, an id and product-usage tags.
 */
package payments

import kotlinx.parcelize.Parcelize

@Parcelize
data class AttachPaymentMethod internal constructor(
    private val paymentMethodId: String,
    override val id: String,
    val productUsage: Set<String>
) : SourceParams()
