/*
 * Runs as a two-argument coroutine body that turns the current form state into primary button UI.
 * Each invoke builds a fresh copy through create and runs invokeSuspend once. That run resolves
 * the state's optional message resource for onMessage and computes whether the button is enabled.
 * It then publishes a FormState through onEvent and hands the same state to FormLauncher. The two
 * state holders are shared with the caller and only read here.
 */
package app.bankaccount;

import android.content.Context;

import app.camera.compose.ResultUtils;
import app.dispatch6.SwitchLambda;
import app.functional.BinaryFunction;
import app.payments2.ActionDispatcher;
import app.ride.ui.FormLauncher;
import core.Unit;
import coroutines.Continuation;
import coroutines.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import state.ComposeState;
import state.MutableStateHolder;

public final class ButtonStateUpdater extends SuspendLambda implements BinaryFunction {
  public final UsBankAccountFormArguments config;
  public final Context context;
  public final PrimaryButtonHandler clickHandler;
  public final ComposeState stateHolder;
  public final ComposeState enabledHolder;


  public ButtonStateUpdater (
      UsBankAccountFormArguments config,
      Context context,
      PrimaryButtonHandler clickHandler,
      MutableStateHolder stateHolder,
      MutableStateHolder enabledHolder,
      Continuation continuation
  ) {
    super(2, continuation);
    this.config = config;
    this.context = context;
    this.clickHandler = clickHandler;
    this.stateHolder = stateHolder;
    this.enabledHolder = enabledHolder;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // A new instance per call keeps each run's continuation separate. The casts back to
    // MutableStateHolder hold because the constructor only accepts that type.
    return new ButtonStateUpdater(this.config, this.context, this.clickHandler,
        (MutableStateHolder) this.stateHolder, (MutableStateHolder) this.enabledHolder, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ButtonStateUpdater) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  // Reports the state's message and publishes the current primary button state.
  @Override
  public final Object invokeSuspend(Object result) {
    // Must run first so that a failed resumption result is thrown before any state is read.
    ResultUtils.rethrowFailure(result);
    VehicleEvent state = (VehicleEvent) this.stateHolder.getValue();
    // Example: an enabled holder of true and a state that is not valid give true. If the state
    // reports valid, enabled is false whatever the holder says.
    boolean enabled = (Boolean) this.enabledHolder.getValue() && !((VehicleEvent) this.stateHolder.getValue()).isValid();
    String tag = this.clickHandler.getTag();
    PrimaryButtonHandler handler = this.clickHandler;
    final ActionDispatcher clickAction = new ActionDispatcher(1, handler, PrimaryButtonHandler.class, "handlePrimaryButtonClick", "handlePrimaryButtonClick(Lcom/stripe/android/paymentsheet/paymentdatacollection/ach/USBankAccountFormScreenState;)V", 0, 12);
    Integer code = state.getCode();
    // Code is a string resource id for context.getString; when it is null, no message is sent.
    if (code != null) {
      String message = this.context.getString(code);
      this.config.onMessage.invoke(message);
    }

    Function1 onEvent = this.config.onEvent;
    // True for a FormStateRecord state or whenever linking is enabled.
    boolean recordOrLinked = state instanceof FormStateRecord || this.config.linkEnabled;
    FormState formState = new FormState(state.getSubtitle(), enabled, this.config, recordOrLinked, new SwitchLambda(18, clickAction, state));
    onEvent.invoke(formState);
    FormLauncher.launch(this.config, this.context, state, state.getTitle(), tag);
    return Unit.INSTANCE;
  }
}
