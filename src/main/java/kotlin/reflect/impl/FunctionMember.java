package kotlin.reflect.impl;

import app.base.LazyValue;

/**
 * Callable function member with extra modifier flags such as inline and suspend.
 */
public interface FunctionMember extends CallableMember, LazyValue {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
