package tormevan.app.ui.screens.taxiaddcomment

import com.squareup.moshi.JsonClass

/**
 * Argumenty ekranu dopisywania komentarza taxi: bieżący komentarz i jego maksymalna długość.
 */
@JsonClass(generateAdapter = true)
data class TaxiAddCommentArgs(
    val comment: String,
    val maxLength: Int,
)
