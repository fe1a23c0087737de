/*
 * Makes navigation single-top and pops the back stack up to and including the corporate account
 * route.
 */
package app.tormevan.corporatedelete

import androidx.navigation.NavOptionsBuilder

object CorporateAccountNavBuilder : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
        builder.popUpTo("corporateAccountRoute/{argumentPlaceholder}") {
            inclusive = true
        }
    }
}
