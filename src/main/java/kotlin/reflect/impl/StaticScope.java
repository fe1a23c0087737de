package kotlin.reflect.impl;

/**
 * The members a class declares statically (outside any instance), as ClassMember.getStaticScope
 * returns them.
 */
public interface StaticScope {
    java.util.Collection getMembers();
}
