/*
 * Subtype of CallableMember that adds no methods of its own.
 */
package kotlin.reflect.impl;

public interface MemberHolder extends CallableMember {
}
