/*
 * Coroutine body that listens for API-error results aimed at the end-ride route. create makes a
 * copy bound to a new continuation and keeps the CoroutineScope it is given. invoke builds that
 * copy and runs it at once. invokeSuspend then subscribes to the navigator's results for
 * "endRideRoute/{argumentPlaceholder}", filtered to HomeResultType.ApiErrorNavigationResult, with
 * a RouteMatchCollector tied to the same view model.
 */
package app.endride;

import Uf.Unit;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;

import app.ui.selectors.HomeResultType;

import bg.SuspendLambda;

import app.functional.Function2;

import tg.CoroutineScope;

import Zf.Continuation;

public final class EndRideErrorNavigator extends SuspendLambda implements Function2 {
	public Object scope;
	public final EndRideViewModel viewModel;

	public EndRideErrorNavigator(EndRideViewModel endRideViewModel, final Continuation continuation) {
		super(2, continuation);
		viewModel = endRideViewModel;
	}

	@Override
	public final Continuation create(Object o, Continuation continuation) {
		EndRideErrorNavigator endRideErrorNavigator = new EndRideErrorNavigator(viewModel, continuation);
		endRideErrorNavigator.scope = o;
		return endRideErrorNavigator;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		EndRideErrorNavigator endRideErrorNavigator = (EndRideErrorNavigator) create((CoroutineScope) o, (Continuation) o2);
		Unit unit = Unit.a;
		// The value from invokeSuspend is dropped and Unit is returned, so callers never see a
		// suspension marker from this call.
		endRideErrorNavigator.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		// A failure passed in as the resume value is thrown here, before any subscription is made.
		ResultUtils.rethrowFailure(o);
		CoroutineScope coroutineScope = (CoroutineScope) scope;
		EndRideViewModel endRideViewModel = viewModel;
		ThrowableUtils.launchInScope(endRideViewModel.navigator.resultsFor("endRideRoute/{argumentPlaceholder}"), HomeResultType.ApiErrorNavigationResult, coroutineScope, new RouteMatchCollector(endRideViewModel, null));
		return Unit.a;
	}
}
