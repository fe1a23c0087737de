package tormevan.core.data

/**
 * The icon shown above a dialog's text. Its JSON names the kind under "type" ("EMOJI", "RES" or
 * "URL"); http.JsonAdapters registers that key with Moshi.
 */
sealed interface DialogIcon {
    val type: String
}
