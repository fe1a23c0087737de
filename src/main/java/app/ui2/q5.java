package app.ui2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/** Short name under which the code makes a serializer accept null. */
public final class q5 {
    private q5() {
    }

    public static KSerializer d(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
