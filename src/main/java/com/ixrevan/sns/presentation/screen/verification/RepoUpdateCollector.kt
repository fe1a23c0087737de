/*
 * Reacts to a data repository update in one of two ways. It either reports the update's error or
 * passes the applicant, cached data and sorted documents to the view model's updateState.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.log.Log2
import com.ixrevan.log.getLogTag
import com.ixrevan.sns.core.data.model.DocumentOrder
import com.ixrevan.sns.core.data.source.dynamic.DataRepository
import logging.d

internal class RepoUpdateCollector(private val viewModel: SNSApplicantStatusViewModel) {

    suspend fun invokeRepoUpdate(data: DataRepository.Update?) {
        Log2.d(getLogTag(viewModel), "Data repo updated")

        val error = data?.error()
        // An error is shown only while the screen is still in EmptyState. Once content is shown, a
        // later error is dropped, and it returns before any state update.
        if (error != null) {
            if (viewModel.currentState() is VerificationState.EmptyState) {
                viewModel.handleFailure(error)
            }
            return
        }

        if (data == null) {
            return
        }

        val applicant = data.applicant().value()
        val cached = data.cached().value()
        // DocumentOrder sorting needs the applicant, so repository order is kept when the
        // applicant is null. The documents stay null if none arrived.
        val documents = data.documents().value()?.documents()?.let { docs ->
            if (applicant != null) {
                docs.sortedWith(DocumentOrder(applicant))
            } else {
                docs
            }
        }

        viewModel.updateState(cached = cached, applicant = applicant, documents = documents)
    }
}
