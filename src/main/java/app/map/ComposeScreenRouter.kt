package app.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import app.camera.compose.CynoRiaScreen
import app.camera.compose.PhoneLoginRoute
import app.camera.compose.SearchScreen
import app.maps.ui.TaxiMapViewModel
import app.ride.RideViewModel2
import app.ride.ui.MapScreen
import app.ride.ui.WaypointsViews
import app.ui2.HomeScreen
import app.ui2.RegistrationScreen
import app.ride.ui.W3_2
import app.ride.ui.j3_2
import kotlin.jvm.internal.Lambda
import register.RegistrationViewModel

/**
 * Navigation destination content for one route, chosen by screen; each instance renders exactly
 * one destination and always returns Unit.
 */
class ComposeScreenRouter(
    val navController: Z3.E_2,
    val screen: Int
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * entry is cast to the back stack entry type and composer to the composer type; a caller
     * passing other types gets a ClassCastException.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        when (screen) {
            0 -> {
                HomeScreen(
                    navController,
                    entry as Z3.n_2,
                    DispatchAdapter(navController, 0),
                    null,
                    null,
                    DispatchAdapter(navController, 1),
                    DispatchAdapter(navController, 2),
                    composer as L0.m_2,
                    0x48
                )
                return Unit
            }

            1 -> {
                val backStackEntry = entry as Z3.n_2
                val composerImpl = composer as L0.q_2
                // The view model is scoped to the parent graph entry, remembered per back stack entry.
                composerImpl.a0(-2118142222)
                val entryChanged = composerImpl.g(backStackEntry)
                var remembered = composerImpl.P()
                // The stored value is recomputed on first composition (the empty sentinel) or when
                // the entry changed.
                if (entryChanged || remembered === L0.l.a) {
                    // Scoping to the "homeRoute" entry lets this screen share one TaxiMapViewModel
                    // with other screens under that graph, instead of getting a fresh one per
                    // destination.
                    remembered = navController.h("homeRoute")
                    composerImpl.l0(remembered)
                }
                val parentEntry = remembered as Z3.n_2
                // Each a0 group opened here must be closed by a matching t(false); three are
                // opened in this branch, so three t(false) calls follow.
                composerImpl.t(false)
                composerImpl.a0(1890788296)
                val factory = j3_2.b(parentEntry, composerImpl)
                composerImpl.a0(1729797275)
                // Entries that provide default creation extras pass them through; otherwise an
                // empty default set is used.
                val extras: R2.c_2 = if (parentEntry is HasDefaultViewModelProviderFactory) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val viewModel: ViewModel =
                    W3_2.b(TaxiMapViewModel::class.java, parentEntry, null, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                // The cast holds because the class requested from W3_2.b is TaxiMapViewModel.
                WaypointsViews.WaypointsScreen(viewModel as TaxiMapViewModel, null, composerImpl, 0x8)
                return Unit
            }

            2 -> {
                val backStackEntry = entry as Z3.n_2
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-1881675417)
                val entryChanged = composerImpl.g(backStackEntry)
                var remembered = composerImpl.P()
                if (entryChanged || remembered === L0.l.a) {
                    // Registration screens scope their RegistrationViewModel to the
                    // "registrationGraph" entry so phone login, registration and search see the
                    // same state.
                    remembered = navController.h("registrationGraph")
                    composerImpl.l0(remembered)
                }
                val parentEntry = remembered as Z3.n_2
                composerImpl.t(false)
                composerImpl.a0(1890788296)
                val factory = j3_2.b(parentEntry, composerImpl)
                composerImpl.a0(1729797275)
                val extras: R2.c_2 = if (parentEntry is HasDefaultViewModelProviderFactory) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val viewModel: ViewModel =
                    W3_2.b(RegistrationViewModel::class.java, parentEntry, null, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                PhoneLoginRoute(viewModel as RegistrationViewModel, null, composerImpl, 0x8)
                return Unit
            }

            3 -> {
                val backStackEntry = entry as Z3.n_2
                val composerImpl = composer as L0.q_2
                composerImpl.a0(-2143278938)
                val entryChanged = composerImpl.g(backStackEntry)
                var remembered = composerImpl.P()
                if (entryChanged || remembered === L0.l.a) {
                    // RideViewModel2 is scoped to "homeRoute", so it is shared with the home graph
                    // rather than recreated for this screen.
                    remembered = navController.h("homeRoute")
                    composerImpl.l0(remembered)
                }
                val parentEntry = remembered as Z3.n_2
                composerImpl.t(false)
                composerImpl.a0(1890788296)
                val factory = j3_2.b(parentEntry, composerImpl)
                composerImpl.a0(1729797275)
                val extras: R2.c_2 = if (parentEntry is HasDefaultViewModelProviderFactory) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val viewModel: ViewModel =
                    W3_2.b(RideViewModel2::class.java, parentEntry, null, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                CynoRiaScreen(viewModel as RideViewModel2, null, composerImpl, 0x8)
                return Unit
            }

            4 -> {
                val backStackEntry = entry as Z3.n_2
                val composerImpl = composer as L0.q_2
                composerImpl.a0(1870955084)
                val entryChanged = composerImpl.g(backStackEntry)
                var remembered = composerImpl.P()
                if (entryChanged || remembered === L0.l.a) {
                    remembered = navController.h("registrationGraph")
                    composerImpl.l0(remembered)
                }
                val parentEntry = remembered as Z3.n_2
                composerImpl.t(false)
                composerImpl.a0(1890788296)
                val factory = j3_2.b(parentEntry, composerImpl)
                composerImpl.a0(1729797275)
                val extras: R2.c_2 = if (parentEntry is HasDefaultViewModelProviderFactory) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val viewModel: ViewModel =
                    W3_2.b(RegistrationViewModel::class.java, parentEntry, null, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                val registrationViewModel = viewModel as RegistrationViewModel
                // Unlike the other registration destinations, this screen also receives the
                // controller, its own entry and a dispatch callback.
                RegistrationScreen(
                    navController,
                    backStackEntry,
                    DispatchAdapter(navController, 9),
                    registrationViewModel,
                    composerImpl,
                    0x1048
                )
                return Unit
            }

            5 -> {
                MapScreen(
                    navController,
                    entry as Z3.n_2,
                    null,
                    composer as L0.m_2,
                    0x48
                )
                return Unit
            }

            else -> {
                val backStackEntry = entry as Z3.n_2
                val composerImpl = composer as L0.q_2
                composerImpl.a0(28266726)
                val entryChanged = composerImpl.g(backStackEntry)
                var remembered = composerImpl.P()
                if (entryChanged || remembered === L0.l.a) {
                    remembered = navController.h("registrationGraph")
                    composerImpl.l0(remembered)
                }
                val parentEntry = remembered as Z3.n_2
                composerImpl.t(false)
                composerImpl.a0(1890788296)
                val factory = j3_2.b(parentEntry, composerImpl)
                composerImpl.a0(1729797275)
                val extras: R2.c_2 = if (parentEntry is HasDefaultViewModelProviderFactory) {
                    parentEntry.defaultViewModelCreationExtras
                } else {
                    R2.a_2.b
                }
                val viewModel: ViewModel =
                    W3_2.b(RegistrationViewModel::class.java, parentEntry, null, factory, extras, composerImpl)
                composerImpl.t(false)
                composerImpl.t(false)
                SearchScreen(viewModel as RegistrationViewModel, null, composerImpl, 0x8)
                return Unit
            }
        }
    }
}
