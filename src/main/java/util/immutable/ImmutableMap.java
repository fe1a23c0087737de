package util.immutable;

import java.util.Map;

import jg.a_2;

/**
 * Map type extending a_2 whose builder method returns an ImmutableMapBuilder.
 */
public interface ImmutableMap extends Map, a_2 {
    ImmutableMapBuilder builder();
}
