package app.camera.compose;

import kotlin.jvm.functions.Function1;

import app.navigation3.NavigateToCommand;

public abstract class RouteBuildersKt {
    /**
     * Runs the builder first; when it set no type, the type is inferred from the default value.
     */
    public static final Z3.f_2 buildRoute(String name, Function1 builder) {
        Z3.j_2 argumentBuilder = new Z3.j_2();
        builder.invoke(argumentBuilder);
        Z3.h_2 argument = argumentBuilder.a;
        Z3.Q_2 type = (Z3.Q_2) argument.c;
        if (type == null) {
            Z3.K_2 companion = Z3.Q_2.Companion;
            Object defaultValue = argument.d;
            companion.getClass();
            type = Z3.K_2.c(defaultValue);
        }
        return new Z3.f_2(name, new Z3.i_2(type, argument.a, argument.d, argument.b));
    }

    public static final NavigateToCommand generalErrorRoute() {
        Z3.G_2 optionsBuilder = new Z3.G_2();
        optionsBuilder.a = true;
        optionsBuilder.b = false;
        // The options are completed with argument -1 and both flags false before the navigation
        // command is built.
        optionsBuilder.b(-1, false, false);
        return new NavigateToCommand("generalErrorRoute", optionsBuilder.a(), null);
    }
}
