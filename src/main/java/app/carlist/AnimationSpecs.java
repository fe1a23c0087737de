/*
 * Holds one shared ComposableLambda, built once when the class is initialised by wrapping
 * CarListScreenLambda.INSTANCE, for callers to read through defaultSpec.
 */
package app.carlist;

import composables.ComposableLambda;

public abstract class AnimationSpecs {
   public static final ComposableLambda defaultSpec;

   static {
      defaultSpec = new ComposableLambda(CarListScreenLambda.INSTANCE, false, 522716800);
   }
}
