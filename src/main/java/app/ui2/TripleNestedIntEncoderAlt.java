/*
 * Supplies one shared ObjectEncoder. Its static block registers a three-level Payload
 * configuration with JsonWriterHelper: IntTag(1), wrapped with tag 2 and then with tag 3. encode
 * passes the value to CacheDirValidator.validate and casts the context to ValueEncoderContext.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class TripleNestedIntEncoderAlt implements ObjectEncoder {
	public static final TripleNestedIntEncoderAlt INSTANCE = new TripleNestedIntEncoderAlt();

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
