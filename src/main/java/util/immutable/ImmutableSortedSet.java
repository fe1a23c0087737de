package util.immutable;

import java.util.Collection;

import jg.a_2;

/**
 * ImmutableSet subtype that declares no members of its own.
 */
public interface ImmutableSortedSet extends ImmutableSet, Collection, a_2 {
}
