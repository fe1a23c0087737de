/*
 * Combines SetterHolder and MemberHolder without declaring further methods.
 */
package kotlin.reflect.impl;

public interface MutableMemberHolder extends SetterHolder, MemberHolder {
}
