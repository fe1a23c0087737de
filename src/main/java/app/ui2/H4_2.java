package app.ui2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

/** Short name under which the code calls kotlinx.serialization's lookups of generic serializers. */
public final class H4_2 {
    private H4_2() {
    }

    /**
     * The serializer of kClass with the given serializers of its type arguments: a built-in one
     * (lists, maps, pairs ...) or the class's generated one; null when it has none. elementClassifier
     * names the element class of an array.
     */
    public static KSerializer a(KClass kClass, List serializers, Function0 elementClassifier) {
        return SerializersKt.parametrizedSerializerOrNull(kClass, serializers, elementClassifier);
    }

    /**
     * One serializer per type, found in module. A type without one throws when failOnMissing is
     * set and makes the result null otherwise.
     */
    public static ArrayList d(SerializersModule module, List types, boolean failOnMissing) {
        List serializers = SerializersKt.serializersForParameters(module, types, failOnMissing);
        return serializers == null ? null : new ArrayList(serializers);
    }
}
