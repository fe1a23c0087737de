package app.maps.ui

/** Asks for the sheet where the rider edits the comment of ride [rideId], starting from [comment]. */
data class OpenAddComment(
    val comment: String,
    val rideId: Int,
) : HomeEvent
