package actions

import android.content.Context
import android.content.Intent

/**
 * An intent factory for StartActivityCommand that wraps a prepared [intent]: [kind] 8 (the invite
 * screen's share button) lets the rider choose the app to share with (the system chooser).
 */
class IntentAction(private val kind: Int, private val intent: Intent) : (Context) -> Any? {
    override fun invoke(context: Context): Any? = when (kind) {
        8 -> Intent.createChooser(intent, null)
        else -> throw IllegalArgumentException("No intent action of kind $kind")
    }
}
