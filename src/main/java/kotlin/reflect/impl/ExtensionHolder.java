/*
 * Member holder that can also be invoked as a two-argument function.
 */
package kotlin.reflect.impl;

import app.functional.BinaryFunction;

public interface ExtensionHolder extends MemberHolder, BinaryFunction {
}
