/*
 * Supplies one shared ObjectEncoder. Its static block registers a three-level Payload
 * configuration with JsonWriterHelper: IntTag(1), wrapped with tag 2, then with tag 3. encode
 * validates the value through CacheDirValidator before casting the context to ValueEncoderContext.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class NestedIntEncoder implements ObjectEncoder {
	public static final NestedIntEncoder INSTANCE = new NestedIntEncoder();

	static {
		JsonWriterHelper.register(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, new IntTag(1)), 2)), 3)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		CacheDirValidator.validate(value);
		ValueEncoderContext paramValueEncoderContext = (ValueEncoderContext) encoderContext;
		// always fails with a NullPointerException
		throw null;
	}
}
