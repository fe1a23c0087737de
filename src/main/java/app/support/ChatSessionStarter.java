/*
 * Coroutine body that hands three collectors to C_2.z in the scope it receives: two over the
 * session flow and one over the settings state flow. create copies both flows into the new
 * instance and stores the scope, which invokeSuspend then reads, so the create-then-run order used
 * by invoke is required.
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

public final class ChatSessionStarter extends SuspendLambda implements BinaryFunction {
  public Object scope;
  public final Flow session;
  public final StateFlow settings;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    ChatSessionStarter starter = new ChatSessionStarter(continuation, session, settings);
    starter.scope = o;
    return starter;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ChatSessionStarter) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    CoroutineScope scope = (CoroutineScope) this.scope;
    // The same flow instance feeds both session collectors.
    Flow flow = session;
    C_2.z(scope, null, 0, new StateCollector(flow), 3);
    C_2.z(scope, null, 0, new UnreadCountCollector(settings), 3);
    C_2.z(scope, null, 0, new SecondStateCollector(flow), 3);
    return Unit.INSTANCE;
  }

  /**
   * Arity 2 counts the scope argument plus the continuation, and the flows are held unchanged for
   * create to copy.
   */
  public ChatSessionStarter(Continuation completion, Flow session, StateFlow settings) {
    super(2, completion);
    this.session = session;
    this.settings = settings;
  }
}
