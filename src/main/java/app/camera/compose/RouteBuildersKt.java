/*
 * Navigation helpers: one forwards a name and a builder to navArgument, the other builds the
 * command for the general error route.
 */
package app.camera.compose;

import kotlin.jvm.functions.Function1;

import app.navigation3.NavigateToCommand;

public abstract class RouteBuildersKt {
    public static final androidx.navigation.NamedNavArgument buildRoute(String name, Function1 builder) {
        return androidx.navigation.NamedNavArgumentKt.navArgument(name, builder);
    }

    public static final NavigateToCommand generalErrorRoute() {
        Z3.G_2 optionsBuilder = new Z3.G_2();
        // The options are set before optionsBuilder.a() is called, and the command carries the
        // literal route "generalErrorRoute" with null as its third argument.
        optionsBuilder.a = true;
        optionsBuilder.b = false;
        optionsBuilder.b(-1, false, false);
        return new NavigateToCommand("generalErrorRoute", optionsBuilder.a(), null);
    }
}
