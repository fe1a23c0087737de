package enums

import alerts.IconType

/** Reads a card brand from its name. */
object IconTypeCompanion {
    /** The brand named [value] (case does not matter); [IconType.Unknown] for null or any other name. */
    @JvmStatic
    fun fromValue(value: String?): IconType =
        IconType.entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: IconType.Unknown
}
