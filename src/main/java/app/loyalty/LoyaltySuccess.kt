/*
 * Carries one loaded loyalty state as a LoyaltyResult; equality and copy come from the data class
 * over its five values.
 */
package app.loyalty

import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel

data class LoyaltySuccess(
    val levels: List<LoyaltyLevel>,
    val activeLevel: ActiveLevel?,
    val info: String?,
    val blockUi: Boolean,
    val joinLevelLoading: Int?
) : LoyaltyResult {

    /** The level being joined (its card shows loading), null when none. */
    val selectedLevelId: Int? get() = joinLevelLoading

    /**
     * Labels itself Success instead of the class name.
     */
    override fun toString(): String =
        "Success(levels=$levels, activeLevel=$activeLevel, info=$info, blockUi=$blockUi, joinLevelLoading=$joinLevelLoading)"
}
