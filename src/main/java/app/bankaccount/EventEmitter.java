/*
 * Forwards each emitted flow value to one callback of UsBankAccountFormArguments, chosen by kind,
 * and returns Unit without suspending.
 */
package app.bankaccount;

import app.wallet.StateUpdateLambda;
import core.Unit;
import coroutines.Continuation;
import flow.FlowCollector;
import forms.FormUpdate;
import kotlin.jvm.functions.Function1;
import tokens.TokenRef;

public final class EventEmitter extends Object implements FlowCollector {

  public final int kind;
  public final UsBankAccountFormArguments callbacks;

  public EventEmitter(UsBankAccountFormArguments callbacks, int kind) {
    this.kind = kind;
    this.callbacks = callbacks;
  }

  @Override
  public final Object emit(Object value, Continuation completion) {
    switch (kind) {
      case 0: {
        FormUpdate formUpdate = (FormUpdate) value;
        // Null updates are dropped rather than forwarded.
        if (formUpdate != null) {
          callbacks.onFormUpdate.invoke(formUpdate);
        }
        break;
      }
      case 1: {
        TokenRef tokenReceived = (TokenRef) value;
        if (tokenReceived != null) {
          Function1 onTokenReceived = callbacks.onTokenReceived;
          // Unlike the other callbacks, this one may be absent, so both the value and the callback
          // are checked.
          if (onTokenReceived != null) {
            onTokenReceived.invoke(tokenReceived);
          }
        }
        break;
      }
      default: {
        // Every kind other than 0 and 1 lands here, and a null value fails on unboxing.
        boolean isValid = (Boolean) value;
        callbacks.onEvent.invoke(new StateUpdateLambda(isValid, 9));
      }
    }

    return Unit.INSTANCE;
  }
}
