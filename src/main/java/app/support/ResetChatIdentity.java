/*
 * Coroutine step that resets the Chat identity whenever the preferences value it receives has an
 * empty access token, and does nothing otherwise.
 */
package app.support;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import app.preferences.AppPreferencesData;

import zendesk.chat.Chat;

public final class ResetChatIdentity extends SuspendLambda implements BinaryFunction {
  /**
   * Holds the AppPreferencesData value passed to create.
   */
  public Object userId;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    ResetChatIdentity identity = new ResetChatIdentity(2, continuation);
    identity.userId = o;
    return identity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ResetChatIdentity) create((AppPreferencesData) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    // Only a zero-length token triggers the reset. A non-empty token keeps the current identity,
    // and a null token would throw.
    if (((AppPreferencesData) userId).accessToken.length() == 0) {
      Chat.INSTANCE.resetIdentity();
    }
    return Unit.INSTANCE;
  }

  public ResetChatIdentity(int arity, Continuation completion) {
    super(arity, completion);
  }
}
