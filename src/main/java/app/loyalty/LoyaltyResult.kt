package app.loyalty

/** What the loyalty screen shows: nothing yet ([LoyaltyLoading]) or the levels ([LoyaltySuccess]). */
sealed interface LoyaltyResult

/** The levels have not loaded yet. */
data object LoyaltyLoading : LoyaltyResult
