/*
 * Bundle of flags, texts, a handler, a config and callbacks that the bank account form code reads.
 * ButtonStateUpdater uses linkEnabled, onMessage and onEvent. EventEmitter uses onFormUpdate,
 * onTokenReceived and onEvent. Every field is set once in the constructor and never reassigned.
 */
package app.bankaccount;

import app.functional.BinaryFunction;
import app.parcel2.FormHandler;
import forms.FormConfig;
import kotlin.jvm.functions.Function1;
import providers.ArgumentProvider;

public final class UsBankAccountFormArguments {

  public final boolean enabled;

  public final String label;

  public final boolean saveEnabled;

  public final boolean linkEnabled;

  public final boolean mandateVisible;

  public final String placeholder;

  public final String hint;

  public final FormHandler formHandler;

  public final FormConfig formConfig;

  public final BinaryFunction combiner;

  public final Function1 onFormUpdate;

  /**
   * The only callback that EventEmitter null-checks before calling.
   */
  public final Function1 onTokenReceived;

  public final Function1 onEvent;

  public final Function1 onCancel;

  public final Function1 onMessage;


  /**
   * onTokenReceived arrives as an ArgumentProvider but is stored as a plain Function1, so readers
   * see only that type afterwards.
   */
  public UsBankAccountFormArguments(
      boolean enabled,
      String label,
      boolean saveEnabled,
      boolean linkEnabled,
      boolean mandateVisible,
      String placeholder,
      String hint,
      FormHandler formHandler,
      FormConfig formConfig,
      BinaryFunction combiner,
      Function1 onFormUpdate,
      ArgumentProvider onTokenReceived,
      Function1 onEvent,
      Function1 onCancel,
      Function1 onMessage
  ) {
    super();
    this.enabled = enabled;
    this.label = label;
    this.saveEnabled = saveEnabled;
    this.linkEnabled = linkEnabled;
    this.mandateVisible = mandateVisible;
    this.placeholder = placeholder;
    this.hint = hint;
    this.formHandler = formHandler;
    this.formConfig = formConfig;
    this.combiner = combiner;
    this.onFormUpdate = onFormUpdate;
    this.onTokenReceived = onTokenReceived;
    this.onEvent = onEvent;
    this.onCancel = onCancel;
    this.onMessage = onMessage;
  }

  /**
   * Only enabled, saveEnabled and mandateVisible have getters; the other fields are read directly.
   */
  public final boolean getEnabled() {
    return this.enabled;
  }

  public final boolean getSaveEnabled() {
    return this.saveEnabled;
  }

  public final boolean getMandateVisible() {
    return this.mandateVisible;
  }
}
