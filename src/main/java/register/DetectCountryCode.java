/*
 * Coroutine body that fills in the registration view model's country only while it is still empty.
 * It takes the ISO code of the current mobile network from TelephonyManager, looks it up with
 * CountryCode.findByIsoCode and stores the US entry when there is no match. invoke builds a new
 * copy through create with the same view model and context and runs it at once.
 */
package register;

import android.content.Context;
import android.telephony.TelephonyManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.country.CountryCode;

import app.functional.BinaryFunction;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import app.camera.compose.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class DetectCountryCode extends SuspendLambda implements BinaryFunction {
   public DetectCountryCode(RegistrationViewModel registrationViewModel, Context context, Continuation continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
      this.context = context;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((DetectCountryCode) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel registrationViewModel = this.viewModel;
      registrationViewModel.getClass();
      if (registrationViewModel.getCountryIsoCode().length() == 0) {
         // getNetworkCountryIso reports the country of the registered cellular network, not the
         // SIM, and can be empty when there is none.
         String networkCountryIso = ((TelephonyManager) this.context.getSystemService("phone")).getNetworkCountryIso();
         CountryCode countryCode = CountryCode.findByIsoCode(networkCountryIso);
         registrationViewModel.setCountryIsoCode((countryCode == null ? CountryCode.US : countryCode).isoCode);
      }
      return Unit.INSTANCE;
   }

   public final Context context;

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      return new DetectCountryCode(this.viewModel, this.context, continuation);
   }

   public final RegistrationViewModel viewModel;
}
