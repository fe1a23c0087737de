/*
 * Abstract ResultMapper subtype that adds no members, so map stays abstract.
 */
package app.rules;

public abstract class DefaultResultMapper extends ResultMapper {
}
