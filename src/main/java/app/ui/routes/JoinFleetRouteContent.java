/*
 * Builds one static T0.a_2 at class load from the dismiss-dialog route content, shared by every
 * use of this class.
 */
package app.ui.routes;

public abstract class JoinFleetRouteContent {
   public static final T0.a_2 globalState;

   static {
      Object factory = RouteFactoryKt.getDismissDialogRouteContent();
      globalState = new T0.a_2(factory, false, -1926804742);
   }
}
