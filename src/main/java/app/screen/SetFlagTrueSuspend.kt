package app.screen

import app.prefs.SetNeverAskLocationFn
import app.ui2.b

private class SetFlagTrueSuspend(
    private val owner: HomeRouteState
) {
    suspend operator fun invoke() {
        // Writes true to the never-ask location setting in the preferences store.
        b(owner.preferencesStore.dataStore, SetNeverAskLocationFn(true, null))
    }
}
