/*
 * Singleton d_2 whose static initializer builds a five-level nesting of NestedType descriptions
 * through ac.u_2 calls, starting from TypeArgument(1), and passes the result to ac.u_2.u when the
 * class loads.
 */
package app.ui2;

import J8.d_2;

public final class DeepNestedTypeBinder implements d_2 {
   public static final DeepNestedTypeBinder INSTANCE = new DeepNestedTypeBinder();

   static {
      ac.u_2.u(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, new TypeArgument(1)), 2)), 3)), 4)), 5)));
   }

   @Override
   public final void a(Object value, Object context) {
      hd.n0_2.n(value);
      throw null;
   }
}
