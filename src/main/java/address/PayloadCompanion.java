/*
 * Returns the single shared Payload serializer instance from serializer().
 */
package address;

import query.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return Payload$$serializer.INSTANCE;
    }
}
