/*
 * Exception carrying a status code, optional response text and an optional retry delay.
 */
package app.api.error

class ApiException(
    val statusCode: Int,
    val response: String? = null,
    val retryAfterSeconds: Int? = null
) : Exception()
