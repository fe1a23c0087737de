package app.wallet

/** The name some wallet handlers use for [PaymentState]. */
typealias WalletOperation = PaymentState
