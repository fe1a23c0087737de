/*
 * Class-like member exposing its members, static scope and inline flag.
 */
package kotlin.reflect.impl;

import java.util.List;

public interface ClassMember extends Member {
    List getMembers();

    StaticScope getStaticScope();

    boolean isInline();
}
