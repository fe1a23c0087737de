/*
 * Exposes one static raw HashMap that every caller in the process reads and writes directly.
 */
package mlkit.common;

import java.util.HashMap;

public abstract class ComponentCache {
    public static final HashMap entries = new HashMap();
}
