package app.market

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import app.preferences.SetUserRatedUs

class LoadSuspendCoroutine(
  private val owner: WelnoTiaViewModel
) {
  /**
   * Stores that the rider was asked (rated us) by applying the edit to the event source's data store.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    val session = owner.eventSource.dataStore
    session.edit(
      SetUserRatedUs(2, null) as suspend (MutablePreferences) -> Unit
    )
  }
}
