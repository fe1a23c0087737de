/*
 * Coroutine body that hands two collectors to C_2.z in the scope it receives, one over the
 * settings state flow and one over the session flow. create carries both flows into the new
 * instance and records the scope for invokeSuspend to read.
 */
package app.support;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import tg.C_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class LaunchChatJobs extends SuspendLambda implements BinaryFunction {
  public Object scope;
  public final StateFlow settings;
  public final Flow session;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    LaunchChatJobs jobs =
        new LaunchChatJobs(continuation, session, settings);
    jobs.scope = o;
    return jobs;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((LaunchChatJobs) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    // This cast fails unless create was given a CoroutineScope, as invoke ensures.
    CoroutineScope scope = (CoroutineScope) this.scope;
    C_2.z(scope, null, 0, new UnreadCountObserver(settings), 3);
    C_2.z(scope, null, 0, new SecondUnreadCollector(session), 3);
    return Unit.INSTANCE;
  }

  /**
   * The parameter order is continuation, session, settings, which is the same order create passes
   * them.
   */
  public LaunchChatJobs(Continuation completion, Flow session, StateFlow settings) {
    super(2, completion);
    this.settings = settings;
    this.session = session;
  }
}
