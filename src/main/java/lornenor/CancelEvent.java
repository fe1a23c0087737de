/*
 * Stateless serializable marker, used as the payload of the taxi-ride-canceled result.
 */
package lornenor;

import java.io.Serializable;

public final class CancelEvent implements Serializable {
    public static final CancelEvent instance = new CancelEvent();

}
