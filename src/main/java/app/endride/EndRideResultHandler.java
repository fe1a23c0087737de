/*
 * Reacts to the outcome of ending a ride, which arrives as an EndRideError. For an EndRide outcome
 * it posts an EndRideResult for the home route and opens the welnoTia screen, popping the back
 * stack back to "homeRoute". For an EndRideResponseError that has a message it shows a dialog.
 * That dialog gets an emoji icon and the view model's locationOutdatedResultCode when the user's
 * location is outdated. Any other outcome changes nothing.
 */
package app.endride;

import kotlin.Unit;

import Z3.G_2;

import app.ui2.RouteFactory;

import app.camera.compose.ResultUtils;

import app.vehicle.api.EndRideError;

import tormevan.app.ui.screens.endride.EndRideArgs;
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs;
import tormevan.core.data.DialogIcon$EmojiDialogIcon;
import tormevan.core.ui.screens.apierror.DialogArgs;
import tormevan.rider.data.vehicle.EndRide;
import tormevan.rider.data.vehicle.EndRideResponseError;

import app.parse.StringsKt;

import dialogs.DialogFactory;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlin.coroutines.Continuation;

public final class EndRideResultHandler extends SuspendLambda implements BinaryFunction {
	public Object response;
	public final EndRideViewModel viewModel;

	public EndRideResultHandler(EndRideViewModel endRideViewModel, final Continuation continuation) {
		super(2, continuation);
		viewModel = endRideViewModel;
	}

	@Override
	public final Continuation create(Object o, Continuation continuation) {
		EndRideResultHandler endRideResultHandler = new EndRideResultHandler(viewModel, continuation);
		endRideResultHandler.response = o;
		return endRideResultHandler;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		// Each call builds a fresh instance bound to this response and runs it straight away with
		// Unit as the resume value.
		return ((EndRideResultHandler) create((EndRideError) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultUtils.rethrowFailure(result);
		EndRideError errorWhileEndingRide = (EndRideError) response;
		// The branch depends only on the runtime subtype: an EndRide counts as the completed-ride
		// path even though it is typed as an EndRideError.
		boolean appRouteFailure = errorWhileEndingRide instanceof EndRide;
		final EndRideViewModel endRideViewModel = viewModel;

		if (appRouteFailure) {
			// Dereferences appRouter, so a null router throws here before any result is posted.
			endRideViewModel.appRouter.getClass();
			EndRideArgs endRideArgs = endRideViewModel.args;
			// The result is posted under "EndRideNavigationResult" for "homeRoute" before
			// navigating away. It carries the vehicle id and control flow taken from the screen
			// args.
			endRideViewModel.navigator.setResult("EndRideNavigationResult", "homeRoute", new EndRideResult(endRideArgs.getVehicleId(), endRideArgs.getControlFlow()));
			EndRide endRide = (EndRide) errorWhileEndingRide;
			String str = endRide.getTotalPaid();
			String str2 = endRideArgs.getControlFlow();
			int i = endRideArgs.getVehicleId();
			// Payment data (total paid, payment info, ride id) comes from the response, while
			// vehicle id, control flow and the damage-reporting flag come from the screen args.
			WelnoTiaArgs welnoTiaArgs = new WelnoTiaArgs(str, endRide.getPaymentInfo(), endRide.getRideId(), str2, i, endRideArgs.getDamageReportingEnabled());
			// Navigation options that pop the back stack up to the home route
			G_2 navOptions = new G_2();
			if (StringsKt.isBlank("homeRoute")) {
				throw new IllegalArgumentException("Cannot pop up to an empty route");
			}
			boolean inclusive = false;
			navOptions.a = true;
			navOptions.b = false;
			navOptions.d = "homeRoute";
			navOptions.c = -1;
			navOptions.e = inclusive;
			navOptions.f = false;
			endRideViewModel.navigator.navigate(RouteFactory.welnoTiaRoute(welnoTiaArgs, navOptions.a()));
		} else if (errorWhileEndingRide instanceof EndRideResponseError) {
			EndRideResponseError cityResponseError = (EndRideResponseError) errorWhileEndingRide;
			// A location-outdated error with a null message fails this test and also the next, so
			// no dialog is shown at all.
			if (cityResponseError.isUserLocationOutdated() && cityResponseError.getMessage() != null) {
				// The dialog carries locationOutdatedResultCode, so its result can be told apart
				// from the plain error dialog below, which passes null there.
				endRideViewModel.navigator.navigate(DialogFactory.create(new DialogArgs(cityResponseError.getMessage(), null, new DialogIcon$EmojiDialogIcon("EMOJI", "\uD83D\uDCE1", 40), null, null, null, null, endRideViewModel.locationOutdatedResultCode, false, null, true, null), null, false, 6));
			} else if (cityResponseError.getMessage() != null) {
				// Same dialog built from the message alone, with no icon and no result code.
				endRideViewModel.navigator.navigate(DialogFactory.create(new DialogArgs(cityResponseError.getMessage(), null, null, null, null, null, null, null, false, null, true, null), null, false, 6));
			}
		}
		return Unit.INSTANCE;
	}
}
