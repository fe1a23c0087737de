package app.payment3;

import composables.ComposableLambda;

/**
 * Holds one shared ComposableLambda built once when the class is initialized.
 */
public abstract class SlideSpecs {
   public static final ComposableLambda animationSpec;

   static {
      PaymentScreenLambda lambda = PaymentScreenLambda.INSTANCE;
      animationSpec = new ComposableLambda(lambda, false, -224759351);
   }
}
