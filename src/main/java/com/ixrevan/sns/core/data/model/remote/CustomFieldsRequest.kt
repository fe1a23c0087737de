/*
 * Body of the custom fields call: applicant id, contacts and metadata values.
 */
package com.ixrevan.sns.core.data.model.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class CustomFieldsRequest(
    val applicantId: String,
    val email: String?,
    val phone: String?,
    val customFields: List<Metavalue>,
)
