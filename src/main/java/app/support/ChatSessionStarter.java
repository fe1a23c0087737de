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

public final class ChatSessionStarter extends SuspendLambda implements BinaryFunction {
  public Object scope;
  public final j_2 session;
  public final N0_2 settings;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    w0_2 stateFlow = (w0_2) settings;
    j_2 flow = session;
    ChatSessionStarter starter = new ChatSessionStarter(continuation, flow, stateFlow);
    starter.scope = o;
    return starter;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ChatSessionStarter) create((CoroutineScope) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  /**
   * Starts three independent child jobs in the given scope and returns at once; the jobs live as
   * long as that scope.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    CoroutineScope scope = (CoroutineScope) this.scope;
    j_2 flow = session;
    // The first and third collectors both watch the same session flow.
    C_2.z(scope, null, 0, new StateCollector(flow, null), 3);
    C_2.z(scope, null, 0, new UnreadCountCollector(settings, null), 3);
    C_2.z(scope, null, 0, new SecondStateCollector(flow, null), 3);
    return Unit.INSTANCE;
  }

  public ChatSessionStarter(Continuation completion, j_2 session, w0_2 settings) {
    super(2, completion);
    this.session = session;
    this.settings = settings;
  }
}
