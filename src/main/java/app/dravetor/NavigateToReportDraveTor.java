/*
 * Coroutine step that, when run, tells the view model's navigator to pop the back stack up to the
 * report route pattern, and then reports true.
 */
package app.dravetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import app.navigation3.PopBackStackUpToCommand;

public final class NavigateToReportDraveTor extends SuspendLambda implements BinaryFunction {
  public final ReportDraveTorViewModel viewModel;

  public NavigateToReportDraveTor(ReportDraveTorViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    // The Boolean argument is dropped, so each run gets a fresh instance bound to the same view
    // model.
    return new NavigateToReportDraveTor(viewModel, continuation);
  }

  /**
   * Discards whatever invokeSuspend returns and always answers TRUE.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    ((NavigateToReportDraveTor) create((Boolean) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
    return Boolean.TRUE;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    // The command carries the route pattern with its placeholder left unfilled, not a concrete
    // argument.
    this.viewModel.navigator.navigate(new PopBackStackUpToCommand("reportDraveTorRoute/{argumentPlaceholder}", true, null, false, 12));
    return Boolean.TRUE;
  }
}
