package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.DocumentType
import kotlinx.serialization.Serializable

/** The documents of the applicant with their review state. */
@Serializable
data class DocumentsData(
    val items: List<Item> = emptyList(),
) {
    @Serializable
    data class Item(val idDocSetType: DocumentType, val reviewAnswer: String? = null)
}

/** Settings of the app that the kit runs in. */
@Serializable
data class ConfigurationData(
    val settings: Map<String, String> = emptyMap(),
)

/** An outside account linked to the applicant. */
@Serializable
data class ApplicantIdentity(
    val provider: String,
    val identifier: String? = null,
) {
    @Serializable
    data class Page(val results: List<ApplicantIdentity> = emptyList())
}
