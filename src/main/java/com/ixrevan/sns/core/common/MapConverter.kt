package com.ixrevan.sns.core.common

import java.net.URLEncoder

/**
 * Converts values for HTTP headers, which carry ASCII only.
 */
object MapConverter {

    /** The value URL-encoded as UTF-8, so any text fits in a header. */
    fun toHeaderValue(value: String): String = URLEncoder.encode(value, Charsets.UTF_8.name())
}
