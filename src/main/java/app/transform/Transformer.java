/*
 * Single untyped mapping from one object to a result object.
 */
package app.transform;

public interface Transformer {
    Object transform(Object obj);
}
