package app.payment3

import payment2.PaymentEvent

/** The rider pays [amount] with a wallet method of the device (Google Pay), as the save-card cost asked. */
data class PaymentSessionEvent(val amount: Long) : PaymentEvent()
