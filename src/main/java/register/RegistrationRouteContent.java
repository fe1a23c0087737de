/*
 * Builds the root navigation command registrationRoute once, at class load. A RouteOptionsBuilder
 * is named rootGraph and marked root, and its settings are copied into its
 * IdVerificationRouteBuilderImpl. The built result is wrapped in a NavigateToCommand.
 */
package register;

import app.navigation3.NavigateToCommand;

import routing.IdVerificationRouteBuilderImpl;
import routing.RouteOptionsBuilder;

public abstract class RegistrationRouteContent {
   public static final NavigateToCommand registrationRoute;

   static {
      RouteOptionsBuilder navGraphBuilder = new RouteOptionsBuilder();
      RouteOptionsBuilder.setRoute(navGraphBuilder, "rootGraph");
      navGraphBuilder.isRoot = true;
      IdVerificationRouteBuilderImpl idVerificationRouteBuilderImpl = navGraphBuilder.impl;
      boolean z = navGraphBuilder.isRoot;
      idVerificationRouteBuilderImpl.isRoot = z;
      idVerificationRouteBuilderImpl.isNested = false;
      String str = navGraphBuilder.name;
      // A named route is copied with id -1; without a name, setIdRoute takes the numeric id
      // together with the same inherit and save flags.
      if (str != null) {
         boolean z2 = navGraphBuilder.inheritParams;
         boolean z3 = navGraphBuilder.saveState;
         idVerificationRouteBuilderImpl.name = str;
         idVerificationRouteBuilderImpl.id = -1;
         idVerificationRouteBuilderImpl.inheritParams = z2;
         idVerificationRouteBuilderImpl.saveState = z3;
      } else {
         idVerificationRouteBuilderImpl.setIdRoute(navGraphBuilder.id, navGraphBuilder.inheritParams, navGraphBuilder.saveState);
      }
      registrationRoute = new NavigateToCommand("registrationRoute", idVerificationRouteBuilderImpl.build(), null);
   }
}
