package corporateaccount

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.corporate.account.CorporateAccountScreen

/** A corporate account's form: its fields, the card that pays for it, save and delete (corporateAccountRoute). */
object CorporateAccountContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { CorporateAccountScreen() }
}
