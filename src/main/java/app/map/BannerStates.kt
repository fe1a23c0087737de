package app.map

/** The home banner's states without data (see VerificationState and the RideStatusCard that shows them). */

/** The balance is too low to ride: the banner offers a top-up. */
object InsufficientBalance : VerificationState()

/** The service does not operate now. */
object NotOperating : VerificationState()

/** The rider's documents must be verified before riding. */
object VerificationRequired : VerificationState()
