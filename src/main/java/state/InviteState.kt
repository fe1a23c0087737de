package state

import app.functional.StringProvider

/** The texts of the invite screen (sharePromoCodeRoute), from the app's translations. */
data class InviteState(
    val title: String,
    val subtitle: String,
    val description: String,
) {
    companion object {
        fun of(strings: StringProvider) = InviteState(
            title = strings.getString("invite.title"),
            subtitle = strings.getString("invite.subtitle"),
            description = strings.getString("invite.description"),
        )
    }
}
