/*
 * Builds, once at class load, the NavigateToCommand that opens "addPromoCodeRoute" with options
 * built through G_2.
 */
package app.promocode;

import Z3.G_2;
import androidx.navigation.NavOptions;

import app.navigation3.NavigateToCommand;

public abstract class PromoCodeRoutes {

  public static final NavigateToCommand promoCodeRoute;

  static {
    G_2 options = new G_2();
    options.a = true;
    options.b = false;
    options.b(-1, false, false);
    NavOptions navOptions = options.a();
    promoCodeRoute = new NavigateToCommand("addPromoCodeRoute", navOptions, null);
  }
}
