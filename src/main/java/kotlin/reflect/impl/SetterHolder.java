/*
 * Member holder usable as a one-argument function, with a receiver lookup and clearing.
 */
package kotlin.reflect.impl;

import kotlin.jvm.functions.Function1;

public interface SetterHolder extends MemberHolder, Function1 {
    void clearValue();

    Object get(Object receiver);
}
