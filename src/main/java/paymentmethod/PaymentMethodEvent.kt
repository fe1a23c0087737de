package paymentmethod

import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.payment.PaymentMethod

/** What the payment method screen asks the graph to do. */
sealed interface PaymentMethodEvent

/** Show the error dialog of [dialogArgs] over the payment method screen. */
data class ShowApiError(val dialogArgs: DialogArgs) : PaymentMethodEvent

/** The rider chose [method]; the home screen gets it as its selected payment method. */
data class PaymentMethodSelected(val method: PaymentMethod) : PaymentMethodEvent
