/*
 * Models the states the verification status screen can take. Each state hands a title, subtitle,
 * footer, document list and button text to the shared base class, which exposes them as
 * properties.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSModeratorCommentViewItem

internal sealed class VerificationState(
    title: CharSequence?,
    subtitle: CharSequence?,
    footer: CharSequence?,
    documents: List<SNSDocumentItem>,
    buttonText: CharSequence?,
) : SNSViewModel.SNSViewModelState {

    class EmptyState : VerificationState(null, null, null, emptyList(), null)

    class ContentState(
        title: CharSequence?,
        subtitle: CharSequence?,
        footer: CharSequence?,
        documents: List<SNSDocumentItem>,
        buttonText: CharSequence?
    ) : VerificationState(title, subtitle, footer, documents, buttonText)

    /**
     * The single moderator comment item becomes the whole document list.
     */
    class ModeratorCommentState(
        viewItem: SNSModeratorCommentViewItem,
        footer: CharSequence?
    ) : VerificationState(null, null, footer, listOf(viewItem), null)

    /**
     * Has no title, subtitle or documents, and carries the confirmation details in content and
     * exitConfirmation instead.
     */
    class ExitConfirmationState(
        val content: Map<String, Any>,
        footer: CharSequence?,
        buttonText: CharSequence?,
        val exitConfirmation: ExitConfirmation,
    ) : VerificationState(null, null, footer, emptyList(), buttonText)

    val title = title
    val subtitle = subtitle
    val footer = footer
    /**
     * This is the only mutable property, so the document list can be swapped on an existing state
     * without building a new one.
     */
    var documents = documents
    val buttonText = buttonText

    companion object {
        /**
         * Returns a new EmptyState on each call, with every text null and no documents.
         */
        fun createEmptyState(): VerificationState = EmptyState()
    }
}
