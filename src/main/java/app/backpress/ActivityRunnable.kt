package app.backpress

import androidx.activity.ComponentActivity

// kind 0 refreshes the menu, every other kind runs the activity's own back press handling
class ActivityRunnable(val activity: ComponentActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.invalidateMenu()
            else ->
                try {
                    // Synthetic accessor for ComponentActivity's super.onBackPressed()
                    activity.onBackPressed()
                } catch (e: IllegalStateException) {
                    // A back press after state is saved throws this. Only this exact message is
                    // swallowed; any other message rethrows.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    // Only this missing-host failure is swallowed. Any other NullPointerException
                    // still propagates.
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
        }
    }
}
