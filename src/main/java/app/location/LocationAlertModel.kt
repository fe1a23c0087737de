package app.location

/**
 * The texts of the location alert, already translated: its title, its subtitle (the route's
 * subtitleLocalizationKey), and the labels of Allow and Settings.
 */
data class LocationAlertModel(
    val title: String,
    val subtitle: String,
    val allowLabel: String,
    val settingsLabel: String,
)
