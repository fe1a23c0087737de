/*
 * Builds the navigation command for the "loginRoute" destination once, when the class loads, using
 * options assembled with the G_2 builder.
 */
package app.login;

import Z3.G_2;
import androidx.navigation.NavOptions;
import app.navigation3.NavigateToCommand;

public abstract class LoginRouteContent {

    public static final NavigateToCommand loginRoute;

    static {
        G_2 builder = new G_2();
        builder.a = true;
        builder.b = false;
        builder.b(-1, false, false);
        NavOptions navOptions = builder.a();
        loginRoute = new NavigateToCommand("loginRoute", navOptions, null);
    }
}
