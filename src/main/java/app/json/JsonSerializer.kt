package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The Moshi builder under the name the view models use (JsonConfig(0): no extra adapters). */
typealias JsonConfig = Xb.z_2

/** Moshi built from a [JsonConfig]: adapter(type) writes route arguments as JSON (toJson). */
class JsonSerializer(config: JsonConfig) {
    val moshi: Moshi = config.build()

    fun <T> adapter(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)
}
