package app.ride

import com.squareup.moshi.Moshi
import java.net.URLEncoder

/**
 * [template] (e.g. "startRideRoute/{argumentPlaceholder}") with its placeholder replaced by the
 * JSON of [args], URL-encoded after "%" and "+" are escaped, as the screens of the graph decode it.
 */
fun <T : Any> routeWithArgs(template: String, args: T): String {
    @Suppress("UNCHECKED_CAST")
    val json = Moshi.Builder().build().adapter(args.javaClass as Class<T>).toJson(args)
    return template.replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
}
