/*
 * Coroutine step that copies a User's name, email and phone into a VisitorInfo, wraps it in a
 * ChatProvidersConfiguration and sets that on Chat.INSTANCE. create stores the User in the user
 * field and invokeSuspend reads it back, so invokeSuspend must run on an instance built by create.
 */
package app.support;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.camera.compose.ResultUtils;

import tormevan.rider.data.user.User;

import zendesk.chat.Chat;
import zendesk.chat.ChatProvidersConfiguration;
import zendesk.chat.VisitorInfo;

public final class SetChatVisitorInfo extends SuspendLambda implements BinaryFunction {
  public Object user;

  @Override
  public final Continuation create(Object o, Continuation continuation) {
    SetChatVisitorInfo info = new SetChatVisitorInfo(2, continuation);
    info.user = o;
    return info;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((SetChatVisitorInfo) create((User) obj, (Continuation) obj2))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultUtils.rethrowFailure(obj);
    User user = (User) this.user;
    // Values are copied exactly as the User returns them; no field is checked or trimmed here.
    VisitorInfo visitor =
        VisitorInfo.builder()
            .withName(user.getName())
            .withEmail(user.getEmail())
            .withPhoneNumber(user.getPhone())
            .build();
    ChatProvidersConfiguration config =
        ChatProvidersConfiguration.builder().withVisitorInfo(visitor).build();
    Chat.INSTANCE.setChatProvidersConfiguration(config);
    return Unit.INSTANCE;
  }

  /**
   * i is the arity and continuation is the completion, both passed straight to SuspendLambda.
   */
  public SetChatVisitorInfo(int i, Continuation continuation) {
    super(i, continuation);
  }
}
