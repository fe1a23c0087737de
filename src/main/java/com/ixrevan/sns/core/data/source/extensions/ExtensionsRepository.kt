package com.ixrevan.sns.core.data.source.extensions

import com.ixrevan.sns.core.data.model.DocumentType

/**
 * Customizations the host app adds to the kit's screens, in the order it added them.
 */
class ExtensionsRepository(
    private val extensions: List<SNSExtension> = emptyList(),
) {
    /** The extensions, or null when the host added none. */
    fun entries(): List<SNSExtension>? = extensions.takeIf { it.isNotEmpty() }

    /** The title the first extension that names one gives the document type. */
    fun documentTitle(type: DocumentType): CharSequence? = extensions.firstNotNullOfOrNull { it.documentTitle(type) }
}

interface SNSExtension {
    /** Terms the host shows instead of the kit's own. */
    fun terms(): Terms? = null

    fun documentTitle(type: DocumentType): CharSequence? = null
}

/**
 * Privacy policy given as a page address, as HTML text, or both.
 */
class Terms(
    private val privacyPolicyHtml: String? = null,
    private val privacyPolicyUrl: String? = null,
) {
    fun privacyPolicyHtml(): String? = privacyPolicyHtml

    fun privacyPolicyUrl(): String? = privacyPolicyUrl
}
