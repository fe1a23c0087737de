/*
 * Adapts LocationListener updates to one of two static methods on c_2, chosen by the kind fixed at
 * construction, passing the stored presenter and the new location through.
 */
package app.ui.callbacks;

import android.location.Location;
import android.location.LocationListener;

public final class LocationDispatcher implements LocationListener {
   /**
    * Only 0 selects j0; every other value selects n0.
    */
   public final int kind;
   public final com.ixrevan.sns.geo.presentation.c_2 presenter;

   public LocationDispatcher(com.ixrevan.sns.geo.presentation.c_2 presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void onLocationChanged(Location location) {
      switch (this.kind) {
         case 0:
            com.ixrevan.sns.geo.presentation.c_2.j0(this.presenter, location);
            break;
         default:
            com.ixrevan.sns.geo.presentation.c_2.n0(this.presenter, location);
      }

   }
}
