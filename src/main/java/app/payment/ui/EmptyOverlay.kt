/*
 * Ignores the animation scope, the back stack entry and the changed flags, and always calls
 * CorporateScreens.CorporateAccountsScreen with null and 0, passing on only the composer.
 */
package app.payment.ui

import L0.m_2
import androidx.navigation.NavBackStackEntry
import app.screens.CorporateScreens

/**
 * Navigation destination content that shows the corporate accounts screen.
 */
object EmptyOverlay : (androidx.compose.animation.AnimatedContentScope, NavBackStackEntry, m_2, Int) -> Unit {
    public override operator fun invoke(scope: androidx.compose.animation.AnimatedContentScope, entry: NavBackStackEntry, composer: m_2, changed: Int) {
        CorporateScreens.CorporateAccountsScreen(null, composer, 0)
    }
}
