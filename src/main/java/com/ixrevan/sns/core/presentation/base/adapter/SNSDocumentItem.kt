package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.Document

/**
 * One row of the document list of the verification screen.
 */
open class SNSDocumentItem(
    val title: CharSequence?,
    val document: Document? = null,
    val status: ApplicantStatus? = null,
)
