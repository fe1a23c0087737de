/*
 * Seven-argument suspend body that combines three field states, rider settings, a list and a terms
 * flag into one form-valid boolean. It hands that boolean to the view model as a StateUpdateLambda
 * through runAction. invoke copies the first six arguments into a new instance's fields and uses
 * the seventh as the continuation, so each call works on its own snapshot.
 */
package register;

import android.util.Patterns;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.functional.SeptenaryFunction;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.lifecycle.ui.BaseActionViewModel;
import app.lifecycle.ui.EmailFieldState;


import app.camera.compose.ResultUtils;

import tormevan.rider.data.app.RiderSettings;


public final class ValidateFormState extends SuspendLambda implements SeptenaryFunction {
   public ValidateFormState(RegistrationViewModel registrationViewModel, Continuation continuation) {
      super(7, continuation);
      this.viewModel = registrationViewModel;
   }

   public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
      ValidateFormState validateFormState = new ValidateFormState(this.viewModel, (Continuation) obj7);
      validateFormState.phone = (EmailFieldState) obj;
      validateFormState.email = (EmailFieldState) obj2;
      validateFormState.code = (EmailFieldState) obj3;
      validateFormState.settings = (RiderSettings) obj4;
      validateFormState.items = (List) obj5;
      // Unboxing throws NullPointerException if the sixth argument is null.
      validateFormState.acceptedTerms = ((Boolean) obj6).booleanValue();
      return validateFormState.invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      EmailFieldState emailFieldState = this.phone;
      EmailFieldState emailFieldState2 = this.email;
      EmailFieldState emailFieldState3 = this.code;
      RiderSettings riderSettings = this.settings;
      List list = (List) this.items;
      boolean z = this.acceptedTerms;
      String str = emailFieldState.getText();
      BaseActionViewModel baseActionViewModel = this.viewModel;
      baseActionViewModel.getClass();
      // Valid needs non-empty phone text, non-empty email text that matches Patterns.EMAIL_ADDRESS
      // and a non-empty code. It also needs a non-empty list when document verification is enabled
      // and an accepted terms box when the settings show that checkbox. With verification on and
      // an empty list, the result is false even when every field is filled.
      boolean z2 = (str.length() > 0) && emailFieldState2.getText().length() > 0 && android.util.Patterns.EMAIL_ADDRESS.matcher(emailFieldState2.getText()).matches() && emailFieldState3.getText().length() > 0 && (!riderSettings.isDocumentVerificationEnabled() || (!list.isEmpty())) && (!riderSettings.getTermsCheckbox() || z);

      baseActionViewModel.runAction(null, new StateUpdateLambda(z2, 6));
      return Unit.INSTANCE;
   }

   public boolean acceptedTerms;
   public final RegistrationViewModel viewModel;
   public EmailFieldState phone;
   public EmailFieldState email;
   public EmailFieldState code;
   public RiderSettings settings;
   public List items;
}
