package com.ixrevan.sns.core.presentation.helper

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.CachedDataModel
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.extensions.ExtensionsRepository
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.presentation.screen.verification.DocumentTypeLabelMapper

/**
 * What the document rows of the verification screen are built from.
 */
internal data class DocumentItemsParams(
    val applicant: Applicant,
    val documents: List<Document>,
    val config: CachedDataModel? = null,
)

/**
 * The row of one document: the title a host extension gives its type, else the type itself.
 * The status is shown as given.
 */
@Suppress("UNUSED_PARAMETER")
internal fun viewItemForDocument(
    extensions: ExtensionsRepository,
    document: Document,
    status: ApplicantStatus,
    params: DocumentItemsParams,
): SNSDocumentItem = SNSDocumentItem(
    title = extensions.documentTitle(document.type) ?: DocumentTypeLabelMapper.typeLabel(document),
    document = document,
    status = status,
)
