package kotlin.reflect.impl;

import java.util.List;

/**
 * Root of the reflective views: a named element that may carry annotations.
 */
public interface Member {
    String getName();

    List getAnnotations();
}
