/*
 * Holds one composable lambda, built once at class load. It wraps the lambda from
 * PaymentScreenPreviewLambdaKt under a fixed key with tracking off.
 */
package app.payment3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FadeSpecs {
   public static final ComposableLambda fadeInSpec;

   static {
      Object lambda = PaymentScreenPreviewLambdaKt.getPaymentScreenPreviewLambda();
      fadeInSpec = ComposableLambdaKt.composableLambdaInstance(2064425492, false, lambda);
   }
}
