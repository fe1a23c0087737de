/*
 * Turns a document's type into display text by returning its value().
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.Document

internal object DocumentTypeLabelMapper {

    fun typeLabel(document: Document): CharSequence =
        document.type.value()
}
