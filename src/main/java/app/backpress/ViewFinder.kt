/*
 * Three lookups behind one function type, chosen by kind: whether a Resources object is in night
 * UI mode, a View's parent when it is a View, and the R.id.report_drawn tag when it is an
 * OnBackPressedDispatcherOwner.
 */
package app.backpress

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner

import tormevan.rider.R

class ViewFinder(val kind: Int) : (Any) -> Any? {
    override fun invoke(o: Any): Any? =
        when (kind) {
            0 -> ((o as Resources).configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            1 -> (o as View).parent as? View
            else -> (o as View).getTag(R.id.report_drawn) as? OnBackPressedDispatcherOwner
        }

    companion object {
        val NIGHT_MODE = ViewFinder(0)

        val PARENT_VIEW = ViewFinder(1)

        val REPORTER_TAG = ViewFinder(2)
    }
}
