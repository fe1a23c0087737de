/*
 * Builds one shared ComposableLambda when the class loads, from the MultimapOwner singleton, false
 * and a fixed key.
 */
package app.flow3;

import compose.ComposableLambda;

public abstract class DispatcherHolder {
   public static final ComposableLambda defaultContext;

   static {
      MultimapOwner dispatcherHolder = MultimapOwner.INSTANCE;
       defaultContext = new ComposableLambda(dispatcherHolder, false, -819710375);
   }

}
