package app.payment.ui

import L0.m_2
import androidx.navigation.NavBackStackEntry
import app.screens.CorporateScreens

/**
 * Navigation destination content that shows the corporate accounts screen.
 */
object EmptyOverlay : (m0.f_2, NavBackStackEntry, m_2, Int) -> Unit {
    public override operator fun invoke(scope: m0.f_2, entry: NavBackStackEntry, composer: m_2, changed: Int) {
        // Scope, entry and the changed flags are ignored; the screen always gets null and zero.
        CorporateScreens.CorporateAccountsScreen(null, composer, 0)
    }
}
