package zoneinfo

import androidx.lifecycle.SavedStateHandle
import com.squareup.moshi.Moshi
import java.net.URLDecoder

/**
 * The arguments of the route this handle belongs to: the "argumentPlaceholder" argument,
 * URL-decoded and parsed by Moshi as a [T]. Throws when the route has no argument or its JSON does
 * not fit [T].
 */
inline fun <reified T : Any> SavedStateHandle.toRoute(): T {
    val encoded = get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set")
    val json = URLDecoder.decode(encoded, "utf-8")
    return Moshi.Builder().build().adapter(T::class.java).fromJson(json)
        ?: throw IllegalStateException("argumentPlaceholder is null")
}
