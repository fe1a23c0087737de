package deletecorporate

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.tormevan.corporatedelete.CorporateRouteContentLambda

/** Dialog confirming the removal of a corporate account (deleteCorporateAccountRoute). */
object DeleteCorporateContent {
    val content: @Composable (NavBackStackEntry) -> Unit = CorporateRouteContentLambda
}
