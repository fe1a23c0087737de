/*
 * Two shared ConstantValue instances, built with 3 and 4 when the class loads.
 */
package di.factory;

import values.ConstantValue;

public abstract class Constants {
   public static final ConstantValue primaryConstant = new ConstantValue(3);
   public static final ConstantValue secondaryConstant = new ConstantValue(4);
}
