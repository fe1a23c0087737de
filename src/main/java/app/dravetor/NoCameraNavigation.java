/*
 * Coroutine body that runs in a CoroutineScope and links the report route's saved state to the
 * no-camera result through ThrowableUtils.launchInScope, with NavigateToReportDraveTor as the
 * handler. create stores its argument in the scope field and invokeSuspend reads it back, so
 * invokeSuspend must run on an instance built by create, which is the order invoke follows.
 */
package app.dravetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;
import app.camera.compose.ThrowableUtils;

import app.ui.selectors.HomeResultType;

import kotlinx.coroutines.CoroutineScope;

public final class NoCameraNavigation extends SuspendLambda implements BinaryFunction {
  public Object scope;
  public final ReportDraveTorViewModel viewModel;

  public NoCameraNavigation(ReportDraveTorViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    NoCameraNavigation navigation = new NoCameraNavigation(viewModel, continuation);
    navigation.scope = o;
    return navigation;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((NoCameraNavigation) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Waits for the no-camera result on the report-damage-photo route and, when it arrives,
   * navigates through NavigateToReportDraveTor.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    // This cast fails unless create was given a CoroutineScope, as invoke ensures.
    CoroutineScope scope = (CoroutineScope) this.scope;
    ReportDraveTorViewModel viewModel = this.viewModel;
    ThrowableUtils.launchInScope(
        viewModel.navigator.savedState("reportDraveTorRoute/{argumentPlaceholder}"),
        HomeResultType.NoCameraFoundNavigationResult,
        scope,
        new NavigateToReportDraveTor(viewModel, null));
    return Unit.INSTANCE;
  }
}
