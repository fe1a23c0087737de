package app.flows

import tormevan.rider.data.user.User

/** What the rental map needs to know of the rider before a booking. */
data class RentalUserInfo(
    val userId: Int,
    val totalAmount: String,
    val isVerified: Boolean,
    val isCreditCardSaved: Boolean,
    val isDocumentVerificationRequired: Boolean,
    val rentalFleetIds: List<Int>,
)

/** The rider as [RentalUserInfo]. */
object UserInfoMapper : (User) -> RentalUserInfo {
    override fun invoke(user: User): RentalUserInfo = RentalUserInfo(
        userId = user.userId,
        totalAmount = user.totalAmount,
        isVerified = user.isVerified,
        isCreditCardSaved = user.isCreditCardSaved,
        isDocumentVerificationRequired = user.isDocumentVerificationRequired,
        rentalFleetIds = user.rentalFleets.map { it.id },
    )
}
