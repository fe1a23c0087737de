package moshiutil

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/**
 * Moshi's internal Util as the generated adapters call it: [e] is missingProperty, [j] is
 * unexpectedNull and [c] the marker of the defaults constructor.
 */
object Util {
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*>? = com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER

    @JvmField
    val c: Class<*>? = DEFAULT_CONSTRUCTOR_MARKER

    @JvmStatic
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.missingProperty(propertyName, jsonName, reader)

    @JvmStatic
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        com.squareup.moshi.internal.Util.unexpectedNull(propertyName, jsonName, reader)

    @JvmStatic
    fun e(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        missingProperty(propertyName, jsonName, reader)

    @JvmStatic
    fun j(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        unexpectedNull(propertyName, jsonName, reader)
}
