package com.ixrevan.sns.core.data.model

import java.io.File

/**
 * One captured image of a document, and whether it already reached the server.
 */
data class DocumentImage(
    val file: File,
    val fileName: String,
    val side: IdentitySide? = null,
    val isUploaded: Boolean = false,
)
