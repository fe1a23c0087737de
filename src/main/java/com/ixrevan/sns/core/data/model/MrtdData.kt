package com.ixrevan.sns.core.data.model

/**
 * The data read from the chip of a machine-readable travel document.
 */
data class MrtdData(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
    val fields: Map<String, String> = emptyMap(),
)
