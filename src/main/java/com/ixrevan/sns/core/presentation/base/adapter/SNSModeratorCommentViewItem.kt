package com.ixrevan.sns.core.presentation.base.adapter

/**
 * The reviewer's comment, shown in place of the document list.
 */
class SNSModeratorCommentViewItem(
    title: CharSequence?,
    val comment: CharSequence,
) : SNSDocumentItem(title)
