package state

import app.functional.StringProvider

/** The texts of the invite screen (sharePromoCodeRoute), from the app's translations (the share.* texts; the subtitle is the additional info under the buttons). */
data class InviteState(
    val title: String,
    val subtitle: String,
    val description: String,
) {
    companion object {
        fun of(strings: StringProvider) = InviteState(
            title = strings.getString("share.title"),
            subtitle = strings.getString("share.additional.info"),
            description = strings.getString("share.description"),
        )
    }
}
