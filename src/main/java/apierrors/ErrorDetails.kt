package apierrors

/**
 * The error the payment server sent with a failed request (the card-payment flow reads its message
 * when the error's own message is left to it).
 */
class ErrorDetails(@JvmField val message: String?)
