package Ig;

import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PlatformKt;

/** Short name under which the code calls kotlinx.serialization's platform lookups. */
public final class c0_2 {
    private c0_2() {
    }

    /**
     * The generated serializer of type, built with the serializers of its type arguments; null when
     * the class has none.
     */
    public static KSerializer d(Class type, KSerializer... typeArgumentSerializers) {
        return PlatformKt.constructSerializerForGivenTypeArgs(type, typeArgumentSerializers);
    }

    /** The class of type; a type parameter as classifier throws. */
    public static KClass h(KType type) {
        KClassifier classifier = type.getClassifier();
        if (classifier instanceof KClass) {
            return (KClass) classifier;
        }
        throw new IllegalArgumentException("Only KClass supported as classifier, got " + classifier);
    }
}
