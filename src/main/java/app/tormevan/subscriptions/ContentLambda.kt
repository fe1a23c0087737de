/*
 * Keeps four arguments, the caller's changed flags and an id. When called with a Composer, it
 * casts the four values to the parameters of the composable that id selects and calls that
 * composable again. Each slot's meaning depends on id, so a value stored for one id can fail its
 * cast under another. The two secondary constructors reorder their parameters into the slots, and
 * the branches reorder them back, so each callee sees its own argument order. Ids 0 to 18 each
 * have a branch; any other id, such as the 19 fixed by the list-item constructor, reaches
 * OptionRow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.tormevan.subscriptions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.calendar.ui.CalendarComposables
import app.compose.CountryPicker
import app.compose.LaunchActions
import app.compose.LayoutComposables
import app.compose.OptionRows
import app.camera.compose.PhoneLoginKt
import app.camera.compose.PromoShareScreens
import app.dialogs.DialogConfig
import app.handlers.ItemSelectionHandler
import app.items.ListItemData
import app.login.FormColors
import app.login.FormConfig
import app.login.FormState
import app.login.PhoneLoginForms
import app.loyalty.LoyaltyResult
import app.navigation3.NavigationChannel
import app.navigation.NavigationOptions
import app.overlay.OverlayHost
import register.RegistrationViewModel
import app.ride.ui.NavigationEffects
import app.ride.ui.RangeCells
import app.rides.RideStatus
import app.status.RideStatusScreen
import app.strings.StringProvider
import app.ride.ui.OverlayComposables
import app.ui2.RegistrationForm
import app.ui2.RegistrationScreens
import app.ui2.RideDialogHost
import app.ui2.RideStatusUi
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.subscription.Subscription

/**
 * Restart lambda that calls the composable selected by [id] again with the captured arguments.
 */
class ContentLambda(
    val value1: Any?,
    val value2: Any?,
    val value3: Any?,
    val value4: Any?,
    val changed1: Int,
    val id: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Takes the function third but stores it in value4, and stores the fourth value in value3.
     * Branches such as 17, 11 and 1 pass value4 before value3, which hands them back in the order
     * given here.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        function: Function1<*, *>,
        value3: Any?,
        changed1: Int,
        id: Int
    ) : this(value1, value2, value3, function, changed1, id)

    /**
     * Stores item, selectionHandler, modifier and function as value1 to value4 with id 19. The
     * default branch reads them as value1, value4, value2, value3, which restores the item,
     * function, handler, modifier order.
     */
    constructor(
        item: ListItemData,
        function: Function1<*, *>,
        selectionHandler: ItemSelectionHandler,
        modifier: Modifier,
        changed1: Int
    ) : this(item, selectionHandler, modifier, function, changed1, 19)

    /**
     * p2 is never read: the flags come only from changed1, so a restart repeats the caller's
     * flags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (id) {
            // Bit 0 is set before updateChangedFlags so the restarted call is treated as forced;
            // every branch but 7 does the same.
            18 -> CountryPicker.CountryPickerRow(value1 as Function0<Unit>, value2 as Modifier, value3 as u0.K_2, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            17 -> PromoShareScreens.PromoCodeField(value1 as String, value2 as String, value4 as Function1<String, Unit>, value3 as Function0<Unit>, p1, updateChangedFlags(changed1 or 1))
            16 -> LaunchActions.launch(value1 as Function0<Unit>, value2 as Function0<Unit>, value3 as Function0<Unit>, value4 as Function0<Unit>, p1, updateChangedFlags(changed1 or 1))
            15 -> LayoutComposables.RtlLayout(value1 as Modifier, value2 as s0.h_2, value3 as X0.d_2, value4 as Function3<Any?, Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            14 -> RangeCells.RangeCell(value1 as Function0<Unit>, value2 as Modifier, value3 as androidx.compose.material3.SheetState, value4 as Function3<Any?, Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            13 -> NavigationEffects.animateTranslation(value1 as androidx.navigation.NavHostController, value2 as NavigationChannel, value3 as NavigationOptions, value4 as Function0<Unit>, p1, updateChangedFlags(changed1 or 1))
            12 -> OverlayComposables.DrawOverlay(value1 as OverlayHost, value2 as Modifier, value3 as Function0<Unit>, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            // value4 is passed third and value3 fourth, so the RegistrationViewModel must sit in
            // value3 even though the callee takes it last.
            11 -> RegistrationScreens.RegistrationScreen(value1 as androidx.navigation.NavHostController, value2 as androidx.navigation.NavBackStackEntry, value4 as Function1<Any?, Unit>, value3 as RegistrationViewModel, p1, updateChangedFlags(changed1 or 1))
            10 -> CalendarComposables.CalendarMonthView(value1 as Uf.g_2, value2 as Uf.g_2, value3 as Uf.g_2, value4 as Function3<Any?, Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            9 -> PhoneLoginForms.PhoneLoginForm(value1 as FormState, value2 as FormConfig, value3 as FormColors, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            8 -> PhoneLoginKt.PhoneLoginRoute(value1 as String, value2 as Function0<Unit>, value3 as Function0<Unit>, value4 as DialogConfig, p1, updateChangedFlags(changed1 or 1))
            // The lambda's own restart: the flags are updated first and only then marked as forced.
            7 -> (value1 as ComposableLambdaImpl).invoke(value2, value3, value4, p1, updateChangedFlags(changed1) or 1)
            6 -> RideStatusScreen.RideStatusContainer(value1 as StringProvider, value2 as Function0<Unit>, value3 as LoyaltyResult, value4 as Function1<Any?, Unit>, p1, updateChangedFlags(changed1 or 1))
            5 -> RideStatusUi.RideStatusCard(value1 as StringProvider, value2 as RideStatus, value3 as Function0<Unit>, value4 as Function1<Any?, Unit>, p1, updateChangedFlags(changed1 or 1))
            4 -> J0.b0_2.e(value1 as J0.d0_2, value2 as Function0<Unit>, value3 as s0.p0_2, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            3 -> J0.b0_2.c(value1 as J0.G_2, value2 as J0.D0_2, value3 as J0.O0_2, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            2 -> J0.w_2.b(value1 as Function0<Unit>, value2 as Modifier, value3 as R1.o_2, value4 as Function2<Composer, Int, Unit>, p1, updateChangedFlags(changed1 or 1))
            1 -> RegistrationForm.AvatarWithLabel(value1 as StringProvider, value2 as List<Any?>, value4 as Function1<Any?, Unit>, value3 as Function0<Unit>, p1, updateChangedFlags(changed1 or 1))
            // Only the selected subscription is cast to a nullable type; a null in any other slot
            // fails its cast.
            0 -> RideDialogHost.RideDialog(value1 as StringProvider, value2 as List<Subscription>, value3 as Subscription?, value4 as Function1<Subscription, Unit>, p1, updateChangedFlags(changed1 or 1))
            else -> OptionRows.OptionRow(value1 as ListItemData, value4 as Function1<Any?, Unit>, value2 as ItemSelectionHandler, value3 as Modifier, p1, updateChangedFlags(changed1 or 1))
        }
    }
}
