package util.immutable;

import java.util.Map;

import jg.e_2;

/**
 * Map type extending e_2 whose build method yields an ImmutableMap.
 */
public interface ImmutableMapBuilder extends Map, e_2 {
    ImmutableMap build();
}
