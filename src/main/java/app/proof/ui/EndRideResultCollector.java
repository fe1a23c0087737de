/*
 * Handles each outcome of the end-ride request started by EndRidePhotoViewModel.endRide, as a
 * coroutine body. A successful EndRide stores an EndRideResult for the home route and opens the
 * WelnoTia screen. An EndRideResponseError shows a message dialog and may trigger a photo retake.
 * Outcomes of any other type fall through both branches and do nothing. Every navigation step goes
 * through the view model's eventChannel.
 */
package app.proof.ui;

import androidx.navigation.NavOptions;

import app.camera.compose.ResultUtils;

import app.vehicle.api.EndRideError;

import app.endride.EndRideResult;

import app.navigation3.NavigationChannel;

import tormevan.app.ui.screens.welnotia.WelnoTiaArgs;
import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.EndRide;
import tormevan.rider.data.vehicle.EndRideResponseError;

import dialogs.DialogFactory;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.Objects;

public final class EndRideResultCollector extends SuspendLambda implements BinaryFunction {

    /**
     * Holds the outcome passed to create; invokeSuspend reads it back.
     */
    public Object value;
    public final EndRidePhotoViewModel viewModel;

    public EndRideResultCollector(EndRidePhotoViewModel endRidePhotoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = endRidePhotoViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call builds a fresh instance carrying its own outcome, so separate invocations
        // never share value.
        EndRideResultCollector endRideResultCollector = new EndRideResultCollector(this.viewModel, completion);
        endRideResultCollector.value = value;
        return endRideResultCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The body has no suspension points, so it runs to completion before invoke returns Unit.
        EndRideResultCollector endRideResultCollector = (EndRideResultCollector) create((EndRideError) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        endRideResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resume value is a failure result.
        ResultUtils.rethrowFailure(object);
        EndRideError endRideError = (EndRideError) this.value;
        EndRidePhotoViewModel endRidePhotoViewModel = this.viewModel;
        if (endRideError instanceof EndRide) {
            // This only checks that dialogHelper is non-null, and throws NullPointerException
            // otherwise.
            Objects.requireNonNull(endRidePhotoViewModel.dialogHelper);
            NavigationChannel navigationChannel = endRidePhotoViewModel.eventChannel;
            if (navigationChannel == null) {
                navigationChannel = null;
            }
            // Publishes the vehicle id and control flow under this key for the home route before
            // navigating away, so the result is in place when that route is shown again.
            navigationChannel.setResult("EndRideNavigationResult", "homeRoute", new EndRideResult(endRidePhotoViewModel.args.getVehicleId(), endRidePhotoViewModel.args.getControlFlow()));
            NavigationChannel navigationChannel2 = endRidePhotoViewModel.eventChannel;
            if (navigationChannel2 == null) {
                navigationChannel2 = null;
            }
            String str = ((EndRide) endRideError).getTotalPaid();
            String str2 = endRidePhotoViewModel.args.getControlFlow();
            Integer num = Integer.valueOf(endRidePhotoViewModel.args.getVehicleId());
            boolean z = endRidePhotoViewModel.args.getDamageReportingEnabled();
            EndRide endRide = (EndRide) endRideError;
            // Combines total paid, payment info and ride id from the response with control flow,
            // vehicle id and the damage-reporting flag from the screen arguments.
            WelnoTiaArgs welnoTiaArgs = new WelnoTiaArgs(str, endRide.getPaymentInfo(), endRide.getRideId(), str2, num, z);
            // Pop back to the home route when opening the rating screen.
            NavOptions.Builder navigationOptionsBuilder = new NavOptions.Builder();
            // This guards the literal route name, which is not blank, so the check never throws
            // here.
            if (StringsKt.isBlank("homeRoute")) {
                throw new IllegalArgumentException("Cannot pop up to an empty route");
            }
            boolean inclusive = false;
            navigationOptionsBuilder.setLaunchSingleTop(true);
            navigationOptionsBuilder.setRestoreState(false);
            // Because inclusive is false, the home route stays on the stack and everything above
            // it is removed. launchSingleTop avoids stacking a second copy of the target.
            navigationOptionsBuilder.setPopUpTo("homeRoute", inclusive, false);
            navigationChannel2.send(EndRidePhotoDirections.toWelnoTia(welnoTiaArgs, navigationOptionsBuilder.build()));
        } else if (endRideError instanceof EndRideResponseError) {
            EndRideResponseError endRideResponseError = (EndRideResponseError) endRideError;
            // An outdated location takes precedence over a retake: with both set, only this dialog
            // appears. The dialog is tagged with locationOutdatedResultCode. An outdated location
            // without a message falls through to the retake branch below.
            if (endRideResponseError.isUserLocationOutdated() && endRideResponseError.getMessage() != null) {
                NavigationChannel navigationChannel3 = endRidePhotoViewModel.eventChannel;
                if (navigationChannel3 == null) {
                    navigationChannel3 = null;
                }
                DialogIcon$EmojiDialogIcon dialogIcon$EmojiDialogIcon = new DialogIcon$EmojiDialogIcon("EMOJI", "\ud83d\udce1", 40);
                String str3 = endRideResponseError.getMessage();
                String str4 = endRidePhotoViewModel.locationOutdatedResultCode;
                navigationChannel3.send(DialogFactory.create(new DialogArgs(str3, null, dialogIcon$EmojiDialogIcon, null, null, null, null, str4, false, null, true, null), null, false, 6));
            } else {
                // Without a retake number, a plain dialog is shown only if there is a message;
                // otherwise nothing happens.
                Integer num2 = endRideResponseError.getRetakeImageNumber();
                if (num2 == null) {
                    String str5 = endRideResponseError.getMessage();
                    if (str5 != null) {
                        NavigationChannel navigationChannel4 = endRidePhotoViewModel.eventChannel;
                        if (navigationChannel4 == null) {
                            navigationChannel4 = null;
                        }
                        navigationChannel4.send(DialogFactory.create(new DialogArgs(str5, null, null, null, null, null, null, null, false, null, true, null), null, false, 6));
                    }
                } else {
                    int intValue = num2.intValue();
                    // With a retake number, the dialog depends on the message, but selectPhotoAt
                    // is called either way. For example, retake number 2 targets the second photo,
                    // index 1.
                    if (endRideResponseError.getMessage() != null) {
                        NavigationChannel navigationChannel5 = endRidePhotoViewModel.eventChannel;
                        if (navigationChannel5 == null) {
                            navigationChannel5 = null;
                        }
                        String str6 = endRideResponseError.getMessage();
                        navigationChannel5.send(DialogFactory.create(new DialogArgs(str6, null, null, null, null, null, null, null, false, null, true, null), null, false, 6));
                    }
                    endRidePhotoViewModel.selectPhotoAt(intValue);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
