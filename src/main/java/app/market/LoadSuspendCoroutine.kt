package app.market

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import app.preferences.SetUserRatedUs

class LoadSuspendCoroutine(
  private val owner: WelnoTiaViewModel
) {
  /**
   * Clears the rated-us preference by applying the edit to the event source's data store.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    val session = owner.eventSource.dataStore
    session.edit(
      SetUserRatedUs(null)
    )
  }
}
