/*
 * Holds one composable lambda, built once at class load. It wraps the lambda from
 * PaymentScreenLambdaKt under a fixed key with tracking off.
 */
package app.payment3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SlideSpecs {
   public static final ComposableLambda animationSpec;

   static {
      Object lambda = PaymentScreenLambdaKt.getPaymentScreenLambda();
      animationSpec = ComposableLambdaKt.composableLambdaInstance(-224759351, false, lambda);
   }
}
