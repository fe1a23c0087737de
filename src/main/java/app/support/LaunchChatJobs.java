package app.support;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import tg.C_2;

import wg.N0_2;
import wg.j_2;
import wg.w0_2;

public final class LaunchChatJobs extends SuspendLambda implements BinaryFunction {
  public Object scope;
  public final N0_2 settings;
  public final j_2 session;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    LaunchChatJobs jobs =
        new LaunchChatJobs(continuation, session, (w0_2) settings);
    jobs.scope = o;
    return jobs;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LaunchChatJobs) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Starts two child jobs, one watching the settings state and one the session flow, then returns
   * without waiting for them.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    CoroutineScope scope = (CoroutineScope) this.scope;
    C_2.z(scope, null, 0, new UnreadCountObserver(settings, null), 3);
    C_2.z(scope, null, 0, new SecondUnreadCollector(session, null), 3);
    return Unit.INSTANCE;
  }

  public LaunchChatJobs(Continuation completion, j_2 session, w0_2 settings) {
    super(2, completion);
    this.settings = settings;
    this.session = session;
  }
}
