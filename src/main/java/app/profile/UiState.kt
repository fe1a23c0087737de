package app.profile

/**
 * Which of the account dialogs a screen shows: deleting the account (first the question, then the
 * confirmation), removing the card, signing out. RouteFunction kinds 5-9 open and close them.
 */
data class UiState(
    val showDeleteAccountDialog: Boolean = false,
    val showDeleteAccountConfirmation: Boolean = false,
    val showDeleteCardDialog: Boolean = false,
    val showLogoutDialog: Boolean = false,
)
