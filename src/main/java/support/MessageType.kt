package support

import com.squareup.moshi.Json

/**
 * The kind of an entry of the support screen, as its "type" names it. [label] is that name: the
 * app's Moshi picks the entry's class by it, and reads an unknown name as [Unknown].
 */
enum class MessageType(private val jsonLabel: String) {
    @Json(name = "TUTORIAL")
    Tutorial("TUTORIAL"),

    @Json(name = "WEB")
    Web("WEB"),

    @Json(name = "EMAIL")
    Email("EMAIL"),

    @Json(name = "CHAT")
    Chat("CHAT"),

    @Json(name = "CALL")
    Call("CALL"),

    @Json(name = "UNKNOWN")
    Unknown("UNKNOWN");

    fun label(): String = jsonLabel
}
