package tormevan.app.support

/**
 * Carries the new description text. Handler kind 0 emits it only when the text fits the response's
 * maximum length.
 */
data class DescriptionChanged(val description: String) : ReportEvent
