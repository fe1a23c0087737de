package register;

import android.content.Context;
import android.telephony.TelephonyManager;

import core.UnitValue;

import coroutine.SuspendCallback;

import app.country.CountryCode;

import app.functional.BinaryFunction;

import io.sentry.hints.CompositeSdkBridge;

import lambdas.SuspendBlock;

import kotlin.reflect.impl.MemberHolder;

import app.camera.compose.ResultUtils;

import tasks.TaskScope;

/**
 * Fills in the country only when none is chosen yet, using the network country from the device.
 */
public final class DetectCountryCode extends SuspendBlock implements BinaryFunction {
   public DetectCountryCode(RegistrationViewModel registrationViewModel, Context context, SuspendCallback continuation) {
      super(2, continuation);
      this.viewModel = registrationViewModel;
      this.context = context;
   }

   public final Object invoke(Object obj, Object obj2) {
      return ((DetectCountryCode) create((TaskScope) obj, (SuspendCallback) obj2)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object obj) {
      ResultUtils.rethrowFailure(obj);
      RegistrationViewModel registrationViewModel = this.viewModel;
      registrationViewModel.getClass();
      MemberHolder[] memberHolderArr = RegistrationViewModel.fieldDelegates;
      MemberHolder memberHolder = memberHolderArr[0];
      // A non-empty stored ISO code is a prior choice and is kept unchanged.
      if (((String) registrationViewModel.countryIsoCode.getValue(registrationViewModel)).length() == 0) {
         // "phone" is the telephony service name, and the ISO code comes from the current network.
         String networkCountryIso = ((TelephonyManager) this.context.getSystemService("phone")).getNetworkCountryIso();
         CountryCode.emptyHint.getClass();
         CountryCode countryCode = CompositeSdkBridge.findByValue(networkCountryIso);
         // An unrecognised or empty network country falls back to the US code.
         registrationViewModel.setCountryIsoCode((countryCode == null ? CountryCode.US : countryCode).isoCode);
      }
      return UnitValue.INSTANCE;
   }

   public final Context context;

   @Override
   public final SuspendCallback create(Object obj, SuspendCallback continuation) {
      return new DetectCountryCode(this.viewModel, this.context, continuation);
   }

   public final RegistrationViewModel viewModel;
}
