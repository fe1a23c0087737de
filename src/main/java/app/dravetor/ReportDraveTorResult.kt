package app.dravetor

/**
 * Serializable, so the chosen path can travel in a bundle or saved state as a single string.
 */
data class ReportDraveTorResult(
    /**
     * File path to the selected damage photo.
     */
    val imagePath: String
) : java.io.Serializable
