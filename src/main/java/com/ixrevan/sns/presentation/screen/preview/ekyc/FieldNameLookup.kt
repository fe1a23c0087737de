package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.data.model.FieldName

/* compiled from: lambda */
internal class FieldNameLookup(private val viewModel: SNSEkycViewModel) : Function1<FieldName, String?> {
    /**
     * Looks up name.value in the view model's mapDataAsString and returns null when it is absent.
     */
    override fun invoke(name: FieldName): String? = viewModel.mapDataAsString[name.value]
}
