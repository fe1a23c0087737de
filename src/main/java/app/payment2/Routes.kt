package app.payment2

import com.squareup.moshi.Moshi
import java.net.URLEncoder

/** Routes with their arguments filled in, as the navigation graph reads them back. */
object Routes {
    /**
     * [template] (e.g. "paymentMethodRoute/{argumentPlaceholder}") with its placeholder replaced
     * by [args] as URL-encoded JSON; "%" and "+" in the JSON are escaped first, so one decoding
     * gives the JSON back.
     */
    @JvmStatic
    fun <T : Any> route(template: String, args: T): String {
        @Suppress("UNCHECKED_CAST")
        val json = Moshi.Builder().build().adapter(args.javaClass as Class<T>).toJson(args)
        return template.replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
    }
}
