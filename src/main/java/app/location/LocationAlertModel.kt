package app.location

/**
 * The texts of the location alert, already translated: its title, its subtitle (the route's
 * subtitleLocalizationKey), and the labels of Allow, Settings and never-ask-again.
 */
data class LocationAlertModel(
    val title: String,
    val subtitle: String,
    val allowLabel: String,
    val settingsLabel: String,
    val neverAskLabel: String,
)
