/*
 * Hands out the shared serializer stored in ModelSerializer's static field on every call.
 */
package app.payment.model;

import serialization.Serializer;

public final class SerializerProvider {
    public final Serializer serializer() {
        return ModelSerializer.serializer;
    }
}
