package Xb;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Moshi under its shortened name, built from a {@link z_2}: a(type) is the adapter of a type,
 * whose e(value) writes the value as JSON and b(json) reads it back.
 */
public final class C_2 {
    public final Moshi moshi;

    public C_2(z_2 builder) {
        this.moshi = builder.build();
    }

    public Adapter a(Class type) {
        return new Adapter(moshi.adapter(type));
    }

    /** The adapter of one type, with Moshi's toJson/fromJson under their shortened names. */
    public static final class Adapter {
        public final JsonAdapter delegate;

        public Adapter(JsonAdapter delegate) {
            this.delegate = delegate;
        }

        public String e(Object value) {
            return delegate.toJson(value);
        }

        /** The value read from the JSON text; malformed JSON fails with Moshi's IOException. */
        public Object b(String json) {
            try {
                return delegate.fromJson(json);
            } catch (IOException e) {
                throw C_2.<RuntimeException>sneaky(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
