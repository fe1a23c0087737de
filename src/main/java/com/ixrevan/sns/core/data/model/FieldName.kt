package com.ixrevan.sns.core.data.model

/**
 * Name of an applicant data field, such as "firstName".
 */
data class FieldName(val value: String)
