/*
 * Exposes one static raw HashMap; close() from Closeable is left to concrete subclasses.
 */
package mlkit.common;

import java.io.Closeable;
import java.util.HashMap;

public abstract class ComponentRegistry implements Closeable {
    public static final HashMap entries = new HashMap();
}
