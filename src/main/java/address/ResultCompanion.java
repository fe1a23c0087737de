/*
 * Returns the single shared Result serializer instance from serializer().
 */
package address;

import query.KSerializer;

public final class ResultCompanion {
    public final KSerializer serializer() {
        return Result$$serializer.INSTANCE;
    }
}
