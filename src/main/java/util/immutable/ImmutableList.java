package util.immutable;

import java.util.Collection;
import java.util.List;

import jg.a_2;

/**
 * List type that also extends a_2 and declares no members of its own.
 */
public interface ImmutableList extends List, Collection, a_2 {
}
