package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The verification config of the level: general settings and the documents accepted per country.
 */
@Serializable
data class CachedDataModel(
    val config: JsonObject = JsonObject(emptyMap()),
    val countryDocuments: JsonObject = JsonObject(emptyMap()),
) {
    /** The config as plain maps, lists, strings, numbers and booleans. */
    fun getConfig(): Map<String, Any?>? = config.toPlainMap()

    /** Country code to a map of the document types accepted there. */
    fun getCountryDocuments(): Map<String, Any?>? = countryDocuments.toPlainMap()
}

private fun JsonObject.toPlainMap(): Map<String, Any?> = mapValues { (_, value) -> value.toPlain() }

private fun JsonElement.toPlain(): Any? = when (this) {
    is JsonNull -> null
    is JsonObject -> toPlainMap()
    is JsonArray -> map { it.toPlain() }
    is JsonPrimitive -> when {
        isString -> content
        booleanOrNull != null -> booleanOrNull
        longOrNull != null -> longOrNull
        else -> doubleOrNull
    }
}
