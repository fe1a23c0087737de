/*
 * Adapts one View.OnClickListener to seven static methods on c_2, choosing one by the integer kind
 * fixed at construction, so a single class serves several views. The stored presenter and the
 * clicked view are passed through unchanged to whichever method is chosen.
 */
package app.ui.callbacks;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Values 0 through 5 each select their own method; any other value, negatives included, falls
    * through to r0.
    */
   public final int kind;
   public final com.ixrevan.sns.geo.presentation.c_2 presenter;

   public ClickDispatcher(com.ixrevan.sns.geo.presentation.c_2 presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            com.ixrevan.sns.geo.presentation.c_2.l0(this.presenter, view);
            break;
         case 1:
            com.ixrevan.sns.geo.presentation.c_2.s0(this.presenter, view);
            break;
         case 2:
            com.ixrevan.sns.geo.presentation.c_2.k0(this.presenter, view);
            break;
         case 3:
            com.ixrevan.sns.geo.presentation.c_2.o0(this.presenter, view);
            break;
         case 4:
            com.ixrevan.sns.geo.presentation.c_2.m0(this.presenter, view);
            break;
         case 5:
            com.ixrevan.sns.geo.presentation.c_2.q0(this.presenter, view);
            break;
         default:
            com.ixrevan.sns.geo.presentation.c_2.r0(this.presenter, view);
      }

   }
}
