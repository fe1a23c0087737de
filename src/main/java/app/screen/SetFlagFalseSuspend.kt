package app.screen

import app.prefs.SetNeverAskLocationFn
import app.ui2.b

private class SetFlagFalseSuspend(
    private val owner: HomeRouteState
) {
    suspend operator fun invoke() {
        // Writes false to the never-ask location setting in the preferences store.
        b(owner.preferencesStore.dataStore, SetNeverAskLocationFn(false, null))
    }
}
