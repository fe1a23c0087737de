package util.immutable;

import java.util.Collection;
import java.util.Set;

import jg.a_2;

/**
 * Set type that also extends a_2 and adds no members of its own.
 */
public interface ImmutableSet extends Set, Collection, a_2 {
}
