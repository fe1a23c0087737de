/*
 * Adds a location destination to a navigation graph builder, and builds the navigation command for
 * the location rationale route.
 */
package app.camera.compose;

import app.camera.compose.X3_2;
import java.util.Iterator;
import app.navigation3.NavigateToCommand;

public abstract class LocationRouteRegistrar {
    public static void registerLocationRoute(Z3.C_2 navGraphBuilder, String route, T0.a_2 content) {
        Z3.U_2 navigatorProvider = navGraphBuilder.g;
        // The navigator is looked up by the a6.h_2 class, and a new a6.b_2 destination is bound to
        // it with the given content and route.
        a6.h_2 navigator = (a6.h_2) navigatorProvider.b(X3_2.b(a6.h_2.class));
        Z3.z_2 destination = new a6.b_2(navigator, content);
        destination.x(route);
        Iterator iterator = Vf.v_2.a;
        while (iterator.hasNext()) {
            Z3.f_2 namedArgument = (Z3.f_2) iterator.next();
            String name = namedArgument.a;
            // Each named argument from Vf.v_2.a is put into destination.g under its name.
            destination.g.put(name, namedArgument.b);
        }
        while (iterator.hasNext()) {
            destination.f((Z3.w_2) iterator.next());
        }
        navGraphBuilder.i.add(destination);
    }

    public static NavigateToCommand createLocationRationaleRoute() {
        return new NavigateToCommand("locationRationaleRoute", new Z3.H_2(true, false, -1, false, false, -1, -1, -1, -1), null);
    }
}
