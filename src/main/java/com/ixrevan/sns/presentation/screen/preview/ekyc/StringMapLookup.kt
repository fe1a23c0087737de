/*
 * Looks up a key in the view model's mapDataAsString and returns an empty string instead of null
 * when it is missing.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

/* compiled from: lambda */
internal class StringMapLookup(private val viewModel: SNSEkycViewModel) : Function1<String, String> {
    override fun invoke(key: String): String {
        return viewModel.mapDataAsString[key] ?: ""
    }
}
