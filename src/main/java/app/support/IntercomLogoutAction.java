/*
 * Coroutine step run with an AppPreferencesData value: create stores it in input, and
 * invokeSuspend checks its access token. Only an empty token triggers the logout and clears
 * ChatFlags.loggedIn; any other value leaves both unchanged.
 */
package app.support;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import app.preferences.AppPreferencesData;

import io.intercom.android.sdk.Intercom;

// Logs out of Intercom once the access token has been cleared
public final class IntercomLogoutAction extends SuspendLambda implements BinaryFunction {
  public Object input;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    IntercomLogoutAction action = new IntercomLogoutAction(2, continuation);
    action.input = o;
    return action;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((IntercomLogoutAction) create((AppPreferencesData) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    // A null access token would fail here with NullPointerException rather than count as empty.
    if (((AppPreferencesData) input).accessToken.length() == 0) {
      Intercom.client().logout();
      ChatFlags.loggedIn = false;
    }
    return Unit.INSTANCE;
  }

  public IntercomLogoutAction(int arity, Continuation completion) {
    super(arity, completion);
  }
}
