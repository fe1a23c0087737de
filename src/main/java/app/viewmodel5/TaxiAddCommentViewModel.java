/*
 * View model that fixes its TaxiAddCommentArgs at construction: it reads the saved-state key
 * argumentPlaceholder, URL-decodes it as UTF-8 and passes the text to
 * a(TaxiAddCommentArgs.class).b(...) on a new C_2, casting the result.
 */
package app.viewmodel5;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.taxiaddcomment.TaxiAddCommentArgs;

public final class TaxiAddCommentViewModel extends ViewModel {
   public final TaxiAddCommentArgs args;

   public TaxiAddCommentViewModel(SavedStateHandle savedStateHandle) {
      try {
         String encoded = (String)savedStateHandle.get("argumentPlaceholder");
         // A missing key fails construction with a plain Throwable rather than falling back to
         // defaults.
         if(encoded == null) {
            throw new Throwable("argumentPlaceholder not set");
         } else {
            String decoded = URLDecoder.decode(encoded, "utf-8");
            Object parsed = (new C_2(new z_2(0))).a(TaxiAddCommentArgs.class).b(decoded);

            this.args = (TaxiAddCommentArgs)parsed;
         }
      } catch (Throwable thrown) {
         // Every failure, including the missing key and decoding errors, leaves the constructor
         // unwrapped, so callers see the original exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
