package app.tutorial

import app.cache3.Fetcher
import app.tutorial2.FetchSessionJob
import app.tutorial2.FetchTutorialJob
import wg.C0_2

/**
 * Builds a fetcher for the tutorial of the selected item together with the session job.
 */
class TutorialFetchCoroutine(private val viewModel: TutorialViewModel) {
  suspend fun fetch(): Any? {
    val context = viewModel.serviceContext
    val id = viewModel.args.controlFlow
    val fetchTutorialJob = FetchTutorialJob(context, id, null)
    val fetchSessionJob = FetchSessionJob(context, null)
    val dispatcher = context.apiCallDispatcher
    // The value 20 is passed to Fetcher as given; the result comes from its dataState flow.
    val fetcher = Fetcher(
      fetchTutorialJob,
      dispatcher,
      null,
      fetchSessionJob,
      20
    )
    // A failed fetch is thrown to the caller instead of waiting for the next one.
    fetcher.errorHandler = { throw it }
    return C0_2.v(fetcher.dataState)
  }
}
