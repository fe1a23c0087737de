/*
 * Navigation options that launch the destination single-top and pop the back stack through
 * legalDocsRoute, removing that route as well.
 */
package webview

import androidx.navigation.NavOptionsBuilder

object LegalDocsNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.apply {
            launchSingleTop = true
            popUpTo("legalDocsRoute") {
                inclusive = true
            }
        }
    }
}
