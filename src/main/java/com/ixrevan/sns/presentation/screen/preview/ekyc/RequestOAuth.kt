/*
 * Replaces whatever state it receives with an OAuthRequest state that carries the given provider
 * and token unchanged.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

internal class RequestOAuth(
    private val provider: String,
    private val token: String
) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        return SNSEkycViewModel.State.OAuthRequest(
            provider = provider,
            token = token
        )
    }
}
