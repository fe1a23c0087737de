/*
 * Builds the continue step's state from the view model's continueState for the incoming state. It
 * then sets the title, the continue button label, the given source and the form fields.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import com.ixrevan.sns.core.presentation.form.model.FormItem

internal class UpdateSourceContinue(
    private val viewModel: SNSEkycViewModel,
    private val source: String,
    private val fields: ArrayList<FormItem>
) : suspend (SNSEkycViewModel.State) -> SNSEkycViewModel.State {
    override suspend fun invoke(state: SNSEkycViewModel.State): SNSEkycViewModel.State {
        val continueState = viewModel.continueState(state)
        // The title comes from sourceName() on the view model, not from the source argument passed
        // in.
        val title = viewModel.sourceName()
        val buttonText = viewModel.resourceText("sns_ekyc_action_continue")
        return continueState.copy(
            title = title,
            buttonText = buttonText,
            source = source,
            fields = fields
        )
    }
}
