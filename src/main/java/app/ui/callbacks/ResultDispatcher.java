/*
 * Routes a result callback to one of ten branches chosen by an integer kind given at construction,
 * casting the stored target and the result to the types that branch expects. Kinds 0 through 7
 * hand the result to a method on the target or to a function the target holds. Kind 8 and the
 * default branch read a Google Pay TaskResult themselves: they report failures, emit cancel or
 * failure outcomes to the launcher's view model, or start a coroutine job for returned payment
 * data. Any throwable raised inside is rethrown unchanged.
 */
package app.ui.callbacks;

import compose.ComposeState;

import app.payment.model.PaymentMethodCreateParams;

import tuple.Pair;

import collectionutils.ErrorUtils;

import android.view.Window;

import androidx.lifecycle.z0_2;

import activityresult.ActivityResultData;
import activityresult.ResultCallback;

import reporting.ErrorEvent;
import reporting.ErrorReporter;
import reporting.FailureEvent;

import reporthelpers.ErrorReports;

import com.google.android.gms.common.api.Status;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity;
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment;

import io.intercom.android.sdk.activities.IntercomSheetActivity;

import googlepay.TaskResult;

import hosts.ActivityHost;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import threeds2.TransactionResult;

import wallet.PaymentData;

import coroutines.CoroutineScope;
import coroutines.CoroutineBuilders;

import flow.MutableStateFlow;

import launcher.ConfirmPaymentJob;
import launcher.CreatePaymentMethodJob;
import launcher.LauncherCanceled;
import launcher.LauncherFailed;
import launcher.LauncherViewModel;
import launcher.PaymentMethodCanceled;
import launcher.PaymentMethodFailed;
import launcher.PaymentMethodLauncherViewModel;

public final class ResultDispatcher implements ResultCallback {
   /**
    * Kinds 0 through 8 have their own branches; any other value takes the
    * GooglePayPaymentMethodLauncherActivity path, so the target passed in must match the kind.
    */
   public final int kind;
   /**
    * Cast to a different type per kind; a mismatched pairing fails with ClassCastException when a
    * result arrives, not at construction.
    */
   public final Object target;

   public ResultDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onResult(Object result) {
      // Catches every throwable, including a checked JSONException from parsing payment data, and
      // rethrows it through sneakyThrow because onResult declares no checked exceptions.
      try {
         // Both Google Pay branches below report these same two events.
         ErrorEvent missingDataEvent = ErrorEvent.GOOGLE_PAY_MISSING_INTENT_DATA;
         FailureEvent failedEvent = FailureEvent.GOOGLE_PAY_FAILED;
         String empty = "";
         Object target = this.target;
         switch (this.kind) {
            case 0:
               // Kinds 0, 3, 5, 6 and 7 all expect a Map result and pass it with the target to a
               // static method on the target's class.
               com.ixrevan.sns.geo.presentation.c_2.p0((com.ixrevan.sns.geo.presentation.c_2)target, (Map)result);
               return;
            case 1:
               ((Stripe3ds2TransactionActivity)target).f((TransactionResult)result);
               return;
            // The function is read from the ComposeState when the result arrives, so whatever
            // function it holds at that moment receives the result.
            case 2:
               ((Function1)((ComposeState)target).getValue()).invoke(result);
               return;
            case 3:
               SNSLiveness3dFaceFragment.n0((SNSLiveness3dFaceFragment)target, (Map)result);
               return;
            case 4:
               IntercomSheetActivity.f((IntercomSheetActivity)target, (ActivityResultData)result);
               return;
            case 5:
               com.ixrevan.sns.camera.a_2.j0((com.ixrevan.sns.camera.a_2)target, (Map)result);
               return;
            case 6:
               com.ixrevan.sns.camera.b_2.n0((com.ixrevan.sns.camera.b_2)target, (Map)result);
               return;
            case 7:
               com.ixrevan.sns.camera.video.presentation.a_2.j0((com.ixrevan.sns.camera.video.presentation.a_2)target, (Map)result);
               return;
            case 8: {
               TaskResult taskResult = (TaskResult)result;
               Status status = taskResult.status;
               // Field a is the numeric code tested below and also placed in the error text; field
               // b is the optional message.
               int statusCode = status.a;
               GooglePayLauncherActivity activity = (GooglePayLauncherActivity)target;
               // 0: payment data returned, 16: canceled
               if (statusCode != 0) {
                  // Any code other than 0 or 16 is a failure: it is reported with the message and
                  // code as a two-entry map, then emitted as LauncherFailed.
                  if (statusCode != 16) {
                     String message = status.b;
                     // A null message is reported as an empty string, so the map never holds null.
                     String statusMessage = message == null ? "" : message;
                     String code = String.valueOf(statusCode);
                     ErrorReports.report((ErrorReporter)activity.c.getValue(), failedEvent, null,
                           ErrorUtils.mapOf(new Pair("status_message", statusMessage), new Pair("status_code", code)), 2);
                     LauncherViewModel viewModel = activity.g();
                     String detail = message != null ? message : empty;
                     // Example: code 8 with a null message gives "Google Pay failed with error 8:
                     // ".
                     String text = "Google Pay failed with error " + status.a + ": " + detail;
                     RuntimeException error = new RuntimeException(text);
                     LauncherFailed failure = new LauncherFailed(error);
                     viewModel.resultEvents.d(failure);
                  } else {
                     // Code 16 emits the shared LauncherCanceled instance without reporting
                     // anything.
                     LauncherViewModel viewModel = activity.g();
                     LauncherCanceled canceled = LauncherCanceled.INSTANCE;
                     viewModel.resultEvents.d(canceled);
                  }
               } else {
                  // Code 0 with data parses data.g into PaymentMethodCreateParams and confirms in
                  // a coroutine; a null result is reported and emitted as a failure instead.
                  PaymentData data = (PaymentData)taskResult.result;
                  if (data != null) {
                     // Malformed text makes the JSONObject constructor throw JSONException, which
                     // leaves through the outer catch.
                     JSONObject json = new JSONObject(data.g);
                     PaymentMethodCreateParams params = PaymentMethodCreateParams.t.u(json);
                     Window window = activity.getWindow();
                     // The status bar color is null when the activity has no window; ActivityHost
                     // receives it alongside the activity.
                     Integer statusBarColor = window != null ? Integer.valueOf(window.getStatusBarColor()) : null;
                     ActivityHost host = new ActivityHost(activity, statusBarColor);
                     LauncherViewModel viewModel = activity.g();
                     CoroutineScope scope = z0_2.j(viewModel);
                     ConfirmPaymentJob job = new ConfirmPaymentJob(viewModel, params, host, null);
                     // The job runs on the view model's workContext in the scope returned for
                     // viewModel, so onResult returns before confirmation finishes.
                     CoroutineBuilders.launch(scope, viewModel.workContext, 0, job, 2);
                  } else {
                     ErrorReports.report((ErrorReporter)activity.c.getValue(), missingDataEvent, null, null, 6);
                     LauncherViewModel viewModel = activity.g();
                     RuntimeException error = new RuntimeException("Google Pay missing result data.");
                     LauncherFailed failure = new LauncherFailed(error);
                     viewModel.resultEvents.d(failure);
                  }
               }
               return;
            }
            // Same status handling as kind 8, but for the payment-method launcher: outcomes are
            // published to resultState and failures carry a kind derived from the code.
            default: {
               TaskResult taskResult = (TaskResult)result;
               Status status = taskResult.status;
               int statusCode = status.a;
               GooglePayPaymentMethodLauncherActivity activity = (GooglePayPaymentMethodLauncherActivity)target;
               // 0: payment data returned, 16: canceled
               if (statusCode != 0) {
                  if (statusCode != 16) {
                     String message = status.b;
                     String statusMessage = message == null ? "" : message;
                     String code = String.valueOf(statusCode);
                     ErrorReports.report((ErrorReporter)activity.c.getValue(), failedEvent, null,
                           ErrorUtils.mapOf(new Pair("status_message", statusMessage), new Pair("status_code", code)), 2);
                     PaymentMethodLauncherViewModel viewModel = activity.g();
                     String detail = message != null ? message : empty;
                     int errorCode = status.a;
                     String text = "Google Pay failed with error " + errorCode + ": " + detail;
                     RuntimeException error = new RuntimeException(text);
                     // Status code 7 maps to failure kind 3, 10 to 2, any other code to 1.
                     int failureKind = errorCode != 7 ? errorCode != 10 ? 1 : 2 : 3;
                     PaymentMethodFailed failure = new PaymentMethodFailed(failureKind, error);
                     MutableStateFlow resultState = viewModel.resultState;
                     resultState.p(null, failure);
                  } else {
                     PaymentMethodCanceled canceled = PaymentMethodCanceled.INSTANCE;
                     MutableStateFlow resultState = activity.g().resultState;
                     resultState.p(null, canceled);
                  }
               } else {
                  PaymentData data = (PaymentData)taskResult.result;
                  if (data != null) {
                     // Unlike kind 8, the PaymentData goes unparsed into CreatePaymentMethodJob,
                     // launched in the scope returned by z0_2.h for the activity.
                     CoroutineBuilders.launch(z0_2.h(activity), null, 0, new CreatePaymentMethodJob(activity, data, null), 3);
                  } else {
                     ErrorReports.report((ErrorReporter)activity.c.getValue(), missingDataEvent, null, null, 6);
                     RuntimeException error = new RuntimeException("Google Pay failed with missing data.");
                     // Missing data uses failure kind 1, the same kind given to codes other than 7
                     // and 10.
                     PaymentMethodFailed failure = new PaymentMethodFailed(1, error);
                     MutableStateFlow resultState = activity.g().resultState;
                     resultState.p(null, failure);
                  }
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
         // analysis.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions such as JSONException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call, and the cast is unchecked at runtime, so
      // the original throwable propagates unchanged.
      throw (T)thrown;
   }
}
