/*
 * Four visibility levels; declaration order gives ordinals 0 to 3, with PUBLIC first.
 */
package kotlin.reflect.impl;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
