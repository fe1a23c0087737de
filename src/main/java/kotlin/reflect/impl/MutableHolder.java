/*
 * Combines GetterHolder and MemberHolder without declaring further methods.
 */
package kotlin.reflect.impl;

public interface MutableHolder extends GetterHolder, MemberHolder {
}
