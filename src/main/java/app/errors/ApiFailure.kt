package app.errors

import tormevan.core.data.ErrorResponse

/**
 * The server answered with an error body; [response] is that body decoded.
 */
class ApiFailure(val response: ErrorResponse) : Exception(response.message ?: response.error ?: response.code)
