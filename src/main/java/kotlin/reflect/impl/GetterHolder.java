/*
 * Member holder that is invocable with no arguments and reads its value through get.
 */
package kotlin.reflect.impl;

import app.functional.NullaryFunction;

public interface GetterHolder extends MemberHolder, NullaryFunction {
    Object get();
}
