/*
 * Holds the content that a navigation destination composes for the corporate accounts list.
 */
package corporateaccounts

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.CorporateAccountsScreen

/** Corporate accounts (corporateAccountsRoute). */
object CorporateAccountsContent {
    /**
     * The back stack entry is ignored; the screen takes no arguments from it.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CorporateAccountsScreen()
    }
}
