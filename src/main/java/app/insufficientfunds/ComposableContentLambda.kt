/*
 * Backs many composable slots with one function class. Each instance captures a target object and
 * flags, and its id picks which screen or section is drawn. Calling it adds bit 1 to the captured
 * flags, runs them through updateFlags, and passes the result with the composer to the chosen
 * composable. The id fixes the expected target type, so the target and id must be paired correctly
 * when an instance is built.
 */
package app.insufficientfunds

import alertsui.CameraAlertScreen
import balance.BalanceViewModel
import balancemonitoring.BalanceMonitoringContent
import cameraalert.CameraAlertViewModel
import choices.PaymentOptionChoice
import components.BalanceSection
import components.FeatureScreen
import components.PaymentArgsSection
import components.PaymentChoiceSection
import components.PaymentDataForm
import components.PaymentSection
import components.PaymentSelectionSection
import components.ReceiptView
import app.camera.compose.ZoneInfoScreen
import controls.SystemBackAction
import effects.PendingEffect
import app.calendar.preview.FeatureViewModel
import feedback.FeedbackViewModel
import fundsscreen.InsufficientFundsScreen
import games.Game
import monitoring.BalanceMonitoringScreen
import overview.OverviewViewModel
import overviewui.OverviewScreen
import payments.PaymentArgs
import payments.PaymentDataWriter
import payments.PaymentViewModel
import app.phoneconfirmation.PhoneConfirmationViewModel
import profile.ProfileViewModel
import rating.RateRideViewModel
import receipts.Receipt
import ridemodels.RideSheetModel
import ridesheet.RideSheet
import ridesheet.RideSheetContent
import ridesheet.RideSheetState
import ridetracking.RideTrackingViewModel
import runtime.ComposeContext
import runtime.updateFlags
import screens.CountLabel
import screens.FeedbackScreen
import screens.GameCard
import screens.PhoneConfirmationScreen
import screens.ProfileScreen
import screens.WelnoTiaScreen
import screens.SupportScreen
import screens.TripDetailsScreen
import selection.SelectedPayment
import sheets.SheetViewModel
import support.SupportViewModel
import trips.TripDetails
import ui.BottomSheetScreen
import ui.PendingEffectHandler
import ui.RideTrackingScreen
import app.ui2.WalletScreen
import views.ContentView
import views.OverlayView
import app.wallet.WalletViewModel
import zoneinfo.ZoneInfoViewModel

// Renders one of several composables, chosen by id, with the captured target.
public class ComposableContentLambda(
    public val target: Any?,
    public val flags: Int,
    public val id: Int,
) : (ComposeContext?, Int) -> Unit {
    /**
     * Every branch receives the same composer and updatedFlags, and only the target type and the
     * composable differ.
     */
    public override fun invoke(
        composer: ComposeContext?,
        changed: Int,
    ): Unit {
        // Forces the lowest bit on before updateFlags, so captured flags 6 become 7 while 7 stays
        // 7.
        val updatedFlags = updateFlags(this.flags or 1)

        // Ids 0 through 28 map to fixed composables, and any other id, negative ones included,
        // falls to the SystemBackAction branch at the end.
        when (this.id) {
            // The target is cast to a nullable type here, so a null target is passed on. Every
            // other branch except id 19 casts to a non-null type, and there a null target fails
            // with an exception.
            0 -> InsufficientFundsScreen(this.target as InsufficientFundsArgs?, composer, updatedFlags)

            // A target of the wrong type for its id throws a ClassCastException at the cast,
            // before anything is drawn.
            1 -> WalletScreen(this.target as WalletViewModel, composer, updatedFlags)

            // Branches 2, 3 and the final one call a member of the target itself rather than a
            // top-level composable.
            2 -> (this.target as ContentView).Content(composer, updatedFlags)

            3 -> (this.target as OverlayView).Content(composer, updatedFlags)

            4 -> PendingEffectHandler(this.target as PendingEffect, composer, updatedFlags)

            5 -> BottomSheetScreen(this.target as SheetViewModel, composer, updatedFlags)

            6 -> PaymentSection(this.target as PaymentViewModel, composer, updatedFlags)

            7 -> PaymentArgsSection(this.target as PaymentArgs, composer, updatedFlags)

            8 -> PaymentDataForm(this.target as PaymentDataWriter, composer, updatedFlags)

            9 -> ReceiptView(this.target as Receipt, composer, updatedFlags)

            10 -> BalanceSection(this.target as BalanceViewModel, composer, updatedFlags)

            11 -> ZoneInfoScreen(this.target as ZoneInfoViewModel, composer, updatedFlags)

            12 -> PaymentSelectionSection(this.target as SelectedPayment, composer, updatedFlags)

            13 -> PaymentChoiceSection(this.target as PaymentOptionChoice, composer, updatedFlags)

            14 -> FeatureScreen(this.target as FeatureViewModel, composer, updatedFlags)

            15 -> BalanceMonitoringScreen(this.target as BalanceMonitoringContent, composer, updatedFlags)

            16 -> OverviewScreen(this.target as OverviewViewModel, composer, updatedFlags)

            17 -> CameraAlertScreen(this.target as CameraAlertViewModel, composer, updatedFlags)

            18 -> GameCard(this.target as Game, composer, updatedFlags)

            // Int? accepts null or a boxed integer, and any other object throws a
            // ClassCastException.
            19 -> CountLabel(this.target as Int?, composer, updatedFlags)

            20 -> PhoneConfirmationScreen(this.target as PhoneConfirmationViewModel, composer, updatedFlags)

            21 -> ProfileScreen(this.target as ProfileViewModel, composer, updatedFlags)

            22 -> WelnoTiaScreen(this.target as RateRideViewModel, composer, updatedFlags)

            23 -> FeedbackScreen(this.target as FeedbackViewModel, composer, updatedFlags)

            24 -> RideSheet(this.target as RideSheetState, composer, updatedFlags)

            25 -> RideSheetContent(this.target as RideSheetModel, composer, updatedFlags)

            26 -> SupportScreen(this.target as SupportViewModel, composer, updatedFlags)

            27 -> TripDetailsScreen(this.target as TripDetails, composer, updatedFlags)

            28 -> RideTrackingScreen(this.target as RideTrackingViewModel, composer, updatedFlags)

            else -> (this.target as SystemBackAction).Render(composer, updatedFlags)
        }

        // Returning Unit here is the same as ending the block, and nothing depends on the branch's
        // result.
        return Unit
    }
}
