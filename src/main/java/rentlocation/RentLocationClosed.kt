package rentlocation

/** The rental location picker was closed. */
object RentLocationClosed
