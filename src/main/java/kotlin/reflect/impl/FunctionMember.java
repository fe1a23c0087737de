/*
 * Callable member that is also a Function, adding modifier flags such as suspend and inline.
 */
package kotlin.reflect.impl;

import kotlin.Function;

public interface FunctionMember extends CallableMember, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
