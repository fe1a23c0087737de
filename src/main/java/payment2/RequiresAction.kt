/*
 * Event with the secret of an intent whose next action the launcher handles.
 */
package payment2

data class RequiresAction(val clientSecret: String) : PaymentEvent()
