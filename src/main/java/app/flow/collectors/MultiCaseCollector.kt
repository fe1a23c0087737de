/*
 * Implements one FlowCollector that serves many unrelated flows, choosing its behaviour from the
 * caseIndex fixed at construction. Each emitted value, together with the untyped owner and
 * dependency, is cast to the types that branch expects. The branch then either forwards a
 * transformed value to a downstream collector held in owner, updates view-model or UI state, or
 * launches coroutines in a supplied scope. Nothing is shared between branches, and the three
 * constructor values are never reassigned. A given instance relies on its creator pairing
 * caseIndex with matching owner and dependency objects.
 */
package app.flow.collectors

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import app.cache3.CacheEntry
import app.cache3.Fetcher
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import app.map.MapViewModel
import app.map.MoveCameraToLocation
import app.map.RideEventBase
import app.preferences.AppPreferencesData
import app.preferences.PreferenceKeys
import app.prefs.SessionPrefs
import app.rent.RentMapViewModel
import app.ride.RideViewModel2
import app.ui.corporateaccount.ComposeState
import app.viewmodel4.SettingsViewModel
import ui.dropdown.o0_2
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import d4.D0_2
import d4.s0_2
import app.ride.ui.Q2_2
import app.camera.compose.P2_2
import app.payments2.P0_2
import io.sentry.R0_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tormevan.rider.data.app.RiderSettings

/**
 * owner and dependency carry no type of their own; every branch casts them unchecked, so an
 * instance built with a caseIndex that does not match its arguments fails with ClassCastException
 * on the first emit.
 */
class MultiCaseCollector(
    val caseIndex: Int,
    val owner: Any?,
    val dependency: Any?
) : FlowCollector<Any?> {

    /**
     * Suspends for as long as the chosen branch suspends, so a branch that emits downstream or
     * calls withContext holds back the upstream flow until it finishes.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val target = (value as c1.c_2).a
                val animatable = owner as n0.d_2<c1.c_2, *>
                // The coroutine path is taken only when both the current and the incoming a values
                // pass X_2.h and their c1.c_2.e results differ; in every other case the new value
                // is handed to animatable.e at once.
                if (app.ui2.X_2.h((animatable.d() as c1.c_2).a) && app.ui2.X_2.h(target) &&
                    c1.c_2.e((animatable.d() as c1.c_2).a) != c1.c_2.e(target)
                ) {
                    val scope = dependency as CoroutineScope
                    // The launched block runs in the caller's scope and is not awaited, so emit
                    // returns before it completes.
                    scope.launch(block = C0.B_2(animatable, target, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    animatable.e(c1.c_2(target))
                }
            }

            1 -> {
                val input = value as Fc.b_2
                val collector = owner as FlowCollector<Any?>
                // Each input is mapped through the j_2 held in dependency before it goes
                // downstream.
                val resolved = (dependency as Cc.j_2).b(input)
                collector.emit(resolved)
            }

            2 -> {
                // Drops any value equal to the current g0.a.value, so only values that differ from
                // that state reach the owner collector.
                if (value != (dependency as Cd.B_2).g0.a.value) {
                    (owner as FlowCollector<Any?>).emit(value)
                }
            }

            3 -> {
                val interaction = value as r0.k_2
                val scope = dependency as CoroutineScope
                val ripple = owner as F.P_2
                // o_2 goes to ripple.y together with the scope, and p_2 and n_2 both pass their a
                // to ripple.R; every other type updates the list kept in stateLayer.d.
                if (interaction is r0.o_2) {
                    ripple.y(interaction, scope)
                } else if (interaction is r0.p_2) {
                    ripple.R(interaction.a)
                } else if (interaction is r0.n_2) {
                    ripple.R(interaction.a)
                } else {
                    val stateLayer = ripple.b as I0.y_2
                    val isHoverEnter = interaction is r0.h_2
                    // h_2, d_2 and b_2 are appended to the list, while i_2, e_2, c_2 and a_2
                    // remove the entry held in their a. Any other type returns without touching
                    // the list or the animation.
                    val interactions = stateLayer.d as ArrayList<r0.k_2>
                    if (isHoverEnter) {
                        interactions.add(interaction)
                    } else if (interaction is r0.i_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is r0.d_2) {
                        interactions.add(interaction)
                    } else if (interaction is r0.e_2) {
                        interactions.remove(interaction.a)
                    } else if (interaction is r0.b_2) {
                        interactions.add(interaction)
                    } else if (interaction is r0.c_2) {
                        interactions.remove(interaction.a)
                    } else {
                        if (interaction !is r0.a_2) {
                            return
                        }
                        interactions.remove(interaction.a)
                    }
                    // The newest entry still in the list decides the state, and a change is acted
                    // on only when it differs from the entry saved in stateLayer.e.
                    val newInteraction = interactions.lastOrNull()
                    if ((stateLayer.e as r0.k_2?) != newInteraction) {
                        if (newInteraction != null) {
                            val alphaState = stateLayer.b as L0.T0_2<*>
                            // The target is picked from the incoming value, but the spec below is
                            // picked from the list's newest entry. For example, when a d_2 arrives
                            // and ends up newest, the b field is used together with n0.l0_2(45,
                            // ...). When a removal leaves an older entry on top, the target is 0f.
                            val targetAlpha = if (isHoverEnter) (alphaState.value as I0.g_2).c
                            else if (interaction is r0.d_2) (alphaState.value as I0.g_2).b
                            else if (interaction is r0.b_2) (alphaState.value as I0.g_2).a
                            else 0.0f
                            var spec: n0.l0_2 = I0.s_2.a
                            if (newInteraction !is r0.h_2) {
                                if (newInteraction is r0.d_2) {
                                    spec = n0.l0_2(45, 0, n0.A_2.c, 2)
                                } else if (newInteraction is r0.b_2) {
                                    spec = n0.l0_2(45, 0, n0.A_2.c, 2)
                                }
                            }
                            scope.launch(block = I0.w_2(stateLayer, targetAlpha, spec, null) as suspend CoroutineScope.() -> Unit)
                        } else {
                            val previous = stateLayer.e as r0.k_2?
                            var spec: n0.l0_2 = I0.s_2.a
                            // The three checks reduce to previous being a b_2; only that case gets
                            // the 150 spec, and every other previous value keeps I0.s_2.a.
                            if (previous !is r0.h_2 && previous !is r0.d_2 && previous is r0.b_2) {
                                spec = n0.l0_2(150, 0, n0.A_2.c, 2)
                            }
                            scope.launch(block = I0.x_2(stateLayer, spec, null) as suspend CoroutineScope.() -> Unit)
                        }
                        // Stored after the launch so that the next emission compares against this
                        // entry.
                        stateLayer.e = newInteraction
                    }
                }
            }

            4 -> {
                // A false value is ignored; updates start only on true.
                if (value as Boolean) {
                    MapViewModel.startLocationUpdates(owner as MapViewModel, dependency as CoroutineScope)
                }
            }

            5 -> {
                val newPrefs = value as AppPreferencesData
                // Acts only when the stored country or service area differs from the one the map
                // was built for; when both pairs match, the value is ignored.
                if (newPrefs.countryCode != newPrefs.mapCountryCode || newPrefs.serviceAreaId != newPrefs.mapServiceAreaId) {
                    val viewModel = owner as RentMapViewModel
                    // The previous refresh job is cancelled before the new one is stored, so
                    // back-to-back changes leave only the latest refresh job referenced.
                    viewModel.refreshJob?.cancel(null)
                    val scope = dependency as CoroutineScope
                    viewModel.refreshJob = scope.launch {
                        viewModel.refresh()
                    }
                    val selection = viewModel.selectedItem.value
                    // With a selection present only its details are reloaded; otherwise the whole
                    // map is loaded.
                    if (selection != null) {
                        viewModel.detailsLoader.load()
                    } else {
                        RentMapViewModel.loadMap(viewModel, scope)
                    }
                }
            }

            6 -> {
                val bounds = value as List<*>
                (owner as FlowCollector<Any?>).emit(
                    RideViewModel2.mapPoints(dependency as RideViewModel2, bounds)
                )
            }

            7 -> {
                // The emitted value is not used; the owner callback always receives
                // dependency.d().a as it is at emission time.
                val target = (dependency as j7.f_2).d().a
                (owner as (Any?) -> Unit).invoke(target)
            }

            8 -> {
                val controller = owner as j7.f_2
                // Event types other than the three listed fall through and do nothing.
                when (val event = value as RideEventBase) {
                    is AnimateCameraToLocation -> d7.s_2.a(controller, event.location)
                    is AnimateCameraToBounds -> {
                        val latLngBounds = event.bounds
                        val context = dependency as Context
                        // The third argument is d7.k_2.c(90.0f, context) truncated to Int, so any
                        // fractional part is dropped.
                        d7.s_2.g(controller, latLngBounds, d7.k_2.c(90.0f, context).toInt())
                    }
                    is MoveCameraToLocation -> {
                        val domainLatLng = event.location
                        val mapLatLng = d7.r_2.a(domainLatLng)
                        // The second argument never drops below 15: a current controller.d().b of
                        // 12 gives 15, while 17 stays 17.
                        controller.g(
                            c7.j6_2.g(mapLatLng, if (controller.d().b > 15.0f) controller.d().b else 15.0f)
                        )
                    }
                }
            }

            9 -> {
                val collector = owner as FlowCollector<Any?>
                val points = value as List<*>
                try {
                    (dependency as a6.h_2).c.c()
                } catch (e: CancellationException) {
                    // cancellation is swallowed; the last item is still emitted below
                } finally {
                    // The finally block emits even when c.c() throws something other than
                    // CancellationException; that exception still propagates afterwards. An empty
                    // list emits null.
                    collector.emit(points.lastOrNull())
                }
            }

            10 -> {
                val preferences = value as G2.b_2
                // A missing or null entry is wrapped as null.
                val storedValue = preferences.c(a9.z_2.a) as String?
                (owner as FlowCollector<Any?>).emit(a9.n_2(storedValue))
            }

            11 -> {
                val items = value as List<*>
                val scope2 = dependency as CoroutineScope
                (owner as app.phoneconfirmation.D_2).D(null, A0.i_2(scope2, items))
            }

            12 -> {
                s0_2.b(owner as s0_2, dependency as d4.G_2, value as d4.w_2)
            }

            13 -> {
                val pagingEvent = value as d4.P_2
                // Priority 2 is Log.VERBOSE, so the message is built and logged only when verbose
                // logging is enabled for the Paging tag.
                if (Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $pagingEvent", null)
                }
                val differ = owner as e4.b_2
                // withContext suspends until the block finishes on differ.a, so paging events are
                // handled one at a time in emission order.
                withContext(
                    differ.a,
                    d4.I0_2(pagingEvent, differ, dependency as D0_2, null) as suspend CoroutineScope.() -> Any?
                )
            }

            14 -> {
                val cacheItem = value as CacheEntry<*>
                val fetcher = dependency as Fetcher
                // A timestamp of 0 asks for a refresh at the current elapsedRealtime.
                if (cacheItem.timestamp == 0L) {
                    fetcher.refreshChannel.n(SystemClock.elapsedRealtime())
                } else {
                    val maxAge = fetcher.maxCacheAge
                    // A maxCacheAge of Int.MAX_VALUE or more schedules nothing. Otherwise the
                    // scheduled time equals timestamp + maxAge: for timestamp 1000, maxAge 500 and
                    // now 1200, remaining is 300 and 1500 is sent. An entry that is already stale
                    // gives a time in the past.
                    if (maxAge < Int.MAX_VALUE) {
                        val remaining = cacheItem.timestamp + maxAge - SystemClock.elapsedRealtime()
                        fetcher.refreshChannel.n(SystemClock.elapsedRealtime() + remaining)
                    }
                }
                val data = cacheItem.data
                // A null data field is not forwarded, although the refresh scheduled above still
                // stands.
                if (data != null) {
                    (owner as FlowCollector<Any?>).emit(data)
                }
            }

            15 -> onPaymentOptionResult(value as app.payments2.K_2)
            16 -> onPaymentSheetResult(value as P0_2)

            17 -> {
                val prefs = value as G2.b_2
                // Missing keys fall back to defaults, such as an empty string, 0, false, or -1 for
                // vehicleType, while the optional ids and ratings stay null. The arguments below
                // are positional and must follow the AppPreferencesData constructor order.
                val token = prefs.c(SessionPrefs.ACCESS_TOKEN) as String? ?: ""
                val userId = prefs.c(SessionPrefs.USER_ID) as Long? ?: 0L
                val onboardingCompleted = prefs.c(SessionPrefs.ONBOARDING_COMPLETED) as Boolean? ?: false
                val termsAccepted = prefs.c(SessionPrefs.TERMS_ACCEPTED) as Boolean? ?: false
                val countryCode = prefs.c(SessionPrefs.COUNTRY_CODE) as String? ?: ""
                val referralCode = prefs.c(SessionPrefs.REFERRAL_CODE) as String?
                val activeRideId = prefs.c(SessionPrefs.ACTIVE_RIDE_ID) as Long?
                val activeReservationId = prefs.c(SessionPrefs.ACTIVE_RESERVATION_ID) as Long?
                val notificationsEnabled = prefs.c(SessionPrefs.NOTIFICATIONS_ENABLED) as Boolean? ?: false
                val darkMode = prefs.c(PreferenceKeys.DARK_MODE) as Boolean? ?: false
                val language = prefs.c(PreferenceKeys.LANGUAGE) as String? ?: ""
                val launchCount = prefs.c(PreferenceKeys.LAUNCH_COUNT) as Int? ?: 0
                val lastLaunchTime = prefs.c(PreferenceKeys.LAST_LAUNCH_TIME) as Long? ?: 0L
                val paymentMethodId = prefs.c(PreferenceKeys.PAYMENT_METHOD_ID) as String? ?: ""
                val vehicleType = prefs.c(PreferenceKeys.VEHICLE_TYPE) as Int? ?: -1
                val serviceAreaId = prefs.c(PreferenceKeys.SERVICE_AREA_ID) as Int? ?: 0
                val lastSyncTime = prefs.c(PreferenceKeys.LAST_SYNC_TIME) as Long? ?: 0L
                val mapCountryCode = prefs.c(PreferenceKeys.MAP_COUNTRY_CODE) as String? ?: ""
                val mapServiceAreaId = prefs.c(PreferenceKeys.MAP_SERVICE_AREA_ID) as Int? ?: 0
                val pendingRatingRide = prefs.c(PreferenceKeys.PENDING_RATING_RIDE) as Int?
                val deviceId = prefs.c(PreferenceKeys.DEVICE_ID) as String? ?: ""
                val rideCount = prefs.c(PreferenceKeys.RIDE_COUNT) as Int? ?: 0
                val lastRating = prefs.c(PreferenceKeys.LAST_RATING) as Int?
                val selectedPlanId = prefs.c(PreferenceKeys.SELECTED_PLAN_ID) as Int?
                val selectedTariffId = prefs.c(PreferenceKeys.SELECTED_TARIFF_ID) as Int?
                val appPreferencesData = AppPreferencesData(
                    token, userId, onboardingCompleted, termsAccepted, countryCode, referralCode,
                    activeRideId, activeReservationId, notificationsEnabled, darkMode, language,
                    launchCount, lastLaunchTime, paymentMethodId, vehicleType, serviceAreaId,
                    lastSyncTime, mapCountryCode, mapServiceAreaId, pendingRatingRide, deviceId,
                    rideCount, lastRating, selectedPlanId, selectedTariffId
                )
                (owner as FlowCollector<Any?>).emit(appPreferencesData)
            }

            18 -> {
                val pair = value as Pair<*, *>
                val address = pair.first as id.a_2?
                val flag = pair.second as Boolean? ?: false
                val initialValues = if (address != null) id.j_2.h(address, null) else emptyMap()
                val viewModel = owner as app.parcel2.Q_2
                val formState = viewModel.O
                val builder = (dependency as Tf.a_2).get() as nd.c_2
                val scope = androidx.lifecycle.z0_2.j(viewModel)
                // The builder obtained from dependency is reset on every emission, so nothing from
                // an earlier address carries over.
                builder.e = scope
                builder.f = null
                builder.g = ""
                builder.d = null
                // The autocomplete spec (ce.i_2) is chosen only when flag is false and the address
                // has no b.c; a null address counts as having none.
                val showAutocomplete = !flag && address?.b?.c == null
                val configuration = viewModel.C.b
                val navigateToAutocomplete = viewModel::navigateToAutocompleteScreen
                val phoneConfiguration = configuration?.e?.a
                // A configuration without a phone setting is treated as OPTIONAL.
                val phoneRequirement = when (phoneConfiguration) {
                    null -> o0_2.OPTIONAL
                    id.m_2.HIDDEN -> o0_2.HIDDEN
                    id.m_2.OPTIONAL -> o0_2.OPTIONAL
                    id.m_2.REQUIRED -> o0_2.REQUIRED
                }
                val addressSpec = if (showAutocomplete) {
                    Ud.d_2(
                        null,
                        ce.i_2(configuration?.g, configuration?.h, phoneRequirement, navigateToAutocomplete),
                        false,
                        39
                    )
                } else {
                    Ud.d_2(
                        null,
                        ce.j_2(configuration?.g, configuration?.h, phoneRequirement, navigateToAutocomplete),
                        false,
                        39
                    )
                }
                val allowedCountries = configuration?.c
                // When configuration.c is present, the spec is rebuilt from addressSpec's fields
                // with that value in second place; otherwise addressSpec is used as is.
                val restrictedSpec = if (allowedCountries != null) {
                    Ud.d_2(addressSpec.a, allowedCountries, addressSpec.c, addressSpec.d, addressSpec.e, addressSpec.f)
                } else {
                    null
                }
                val specs = listOf(restrictedSpec ?: addressSpec)
                builder.b = Ud.i1_2(specs)
                builder.c = initialValues
                // Both builder fields are passed to P2_2.a together with their expected classes
                // before being read back below.
                P2_2.a(CoroutineScope::class.java, builder.e)
                P2_2.a(String::class.java, builder.g)
                val layoutSpec = builder.b
                val formValues = builder.c
                val extraValues = builder.d
                val cardConfiguration = builder.f
                val merchantName = builder.g
                val context = builder.a.b as Context
                val isSaveForFutureUse = cardConfiguration is Rc.E0_2
                val applicationContext = context.applicationContext
                val resources = R0_2(applicationContext, 21)
                val formArguments = Pc.n_2(
                    resources, formValues, extraValues, null, merchantName, Sd.b_2.a,
                    hd.g0_2(0, 0, 0, 0, 31), false
                )
                val formController = Y8.c_2(20, formArguments)
                // Both the layout and the controller built from the builder's values are posted to
                // formState in one call.
                formState.p(null, app.parcel2.J_2(layoutSpec, formController))
            }

            19 -> {
                val input = value
                // A generic map step: whatever the dependency function returns, including null, is
                // forwarded unchanged.
                val transformed = (dependency as (Any?) -> Any?).invoke(input)
                (owner as FlowCollector<Any?>).emit(transformed)
            }

            20 -> {
                val raw = value as RiderSettings
                val mapped = SettingsViewModel.mapSettings(dependency as SettingsViewModel, raw)
                (owner as FlowCollector<Any?>).emit(mapped)
            }

            21 -> {
                val current = (dependency as L0.T0_2<*>).value
                // Values are held back while the dependency's state is ComposeState.Retry and
                // forwarded in any other state.
                if (current !is ComposeState.Retry) {
                    (owner as FlowCollector<Any?>).emit(value)
                }
            }

            22 -> {
                try {
                    (owner as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (dependency as Ref.ObjectRef<Throwable?>).element = e
                    // The throwable is recorded in the shared ref before it is rethrown, so the
                    // code holding that ref can see that the downstream emit failed.
                    throw e
                }
            }

            else -> {
                // Handles any caseIndex not matched above; a null task does nothing.
                val task = value as Task<*>?
                if (task != null) {
                    (owner as h.d_2).a(task, null)
                    val viewModel = (dependency as GooglePayLauncherActivity).g()
                    // Marks the launch under "has_launched" with true, then passes null to T.d.
                    viewModel.O.d(true, "has_launched")
                    viewModel.T.d(null)
                }
            }
        }
    }

    /**
     * Packs the result under "extra_activity_result" and uses result.a as the result code.
     * setResult is called before finish so the calling activity receives it.
     */
    suspend fun onPaymentOptionResult(result: app.payments2.K_2) {
        val activity = owner as PaymentOptionsActivity
        val intent = Intent().putExtras(Q2_2.b(Pair("extra_activity_result", result)))
        activity.setResult(result.a, intent)
        (dependency as de.p_2).b()
        (owner as PaymentOptionsActivity).finish()
    }

    /**
     * Passes the result to the activity's h, then calls dependency's b before finishing the
     * activity.
     */
    suspend fun onPaymentSheetResult(result: P0_2) {
        (owner as PaymentSheetActivity).h(result)
        (dependency as de.p_2).b()
        (owner as PaymentSheetActivity).finish()
    }
}
