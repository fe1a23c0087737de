/*
 * Wraps the ImmutableList held in the builder's field a. Equality compares lists through H6.z_2.k.
 * hashCode hashes a one-element array, so it equals 31 plus the list's hash.
 */
package app.ui2;

import java.util.Arrays;

public final class ListWrapper {
   public final ImmutableList list;

   public ListWrapper(Zg.h_2 builder) {
      this.list = (ImmutableList)builder.a;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (other == this) {
         equal = true;
      } else if (!(other instanceof ListWrapper)) {
         equal = false;
      } else {
         equal = H6.z_2.k(this.list, ((ListWrapper)other).list);
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.list});
   }
}
