package app.payment3;

import composables.ComposableLambda;

/**
 * Holds one shared ComposableLambda built once when the class is initialized.
 */
public abstract class FadeSpecs {
   public static final ComposableLambda fadeInSpec;

   static {
      PaymentScreenPreviewLambda lambda = PaymentScreenPreviewLambda.INSTANCE;
      fadeInSpec = new ComposableLambda(lambda, false, 2064425492);
   }
}
