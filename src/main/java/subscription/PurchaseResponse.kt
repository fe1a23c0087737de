package subscription

/**
 * The answer of the subscription purchase call: PurchaseResponseSuccess or PurchaseResponseError.
 * Callers tell the two apart with `is` checks.
 */
interface PurchaseResponse
