/*
 * Carries an error code string as a serializable, value-compared result.
 */
package api

import java.io.Serializable

data class ApiErrorResult(
    val code: String
) : Serializable
