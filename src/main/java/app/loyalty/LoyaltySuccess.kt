package app.loyalty

import tormevan.rider.data.loyalty.ActiveLevel

data class LoyaltySuccess(
    val levels: List<Any?>,
    val activeLevel: ActiveLevel?,
    val info: String?,
    val blockUi: Boolean,
    val joinLevelLoading: Int?
) : LoyaltyResult {

    /**
     * Prints as "Success(...)" rather than the class name, listing every field.
     */
    override fun toString(): String =
        "Success(levels=$levels, activeLevel=$activeLevel, info=$info, blockUi=$blockUi, joinLevelLoading=$joinLevelLoading)"
}
