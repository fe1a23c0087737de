/*
 * Switches to the Content state unconditionally and discards the state it is given.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

/* compiled from: lambda */
internal class ShowContent : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(prev: SNSEkycViewModel.State): SNSEkycViewModel.State = SNSEkycViewModel.State.Content
}
