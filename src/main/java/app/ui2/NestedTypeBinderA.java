/*
 * Singleton d_2 whose static initializer builds a three-level nesting of NestedType descriptions
 * from TypeArgument(1) and passes it to ac.u_2.u on class load.
 */
package app.ui2;

import J8.d_2;

public final class NestedTypeBinderA implements d_2 {
   public static final NestedTypeBinderA INSTANCE = new NestedTypeBinderA();

   static {
      ac.u_2.u(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, ac.u_2.g(ac.u_2.n(NestedType.class, new TypeArgument(1)),
    		  2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      hd.n0_2.n(value);
      throw null;
   }
}
