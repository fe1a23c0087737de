/*
 * Callable member that can be invoked positionally or by a parameter map, and that exposes its
 * signature, visibility and modality flags.
 */
package kotlin.reflect.impl;

import java.util.List;
import java.util.Map;

public interface CallableMember extends Member {
    Object call(Object... args);

    Object callBy(Map args);

    List getParameters();

    ClassMember getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
