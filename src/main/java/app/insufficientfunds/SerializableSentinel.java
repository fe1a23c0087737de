/*
 * Provides one shared, stateless Serializable object through the static field instance.
 */
package app.insufficientfunds;

import java.io.Serializable;

public final class SerializableSentinel implements Serializable {
    public static final SerializableSentinel instance = new SerializableSentinel();
}
