/*
 * Supplies one shared ObjectEncoder. Its static block registers a four-level Payload configuration
 * with JsonWriterHelper: IntTag(1), then wrapped with tags 2, 3 and 4 in that order, with the last
 * tag outermost. encode validates the value through CacheDirValidator before casting the context
 * to ValueEncoderContext.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class QuadNestedIntEncoder implements ObjectEncoder {
	public static final QuadNestedIntEncoder INSTANCE = new QuadNestedIntEncoder();

	static {
		JsonWriterHelper.register(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, new IntTag(1)), 2)), 3)), 4)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		CacheDirValidator.validate(value);
		ValueEncoderContext paramValueEncoderContext = (ValueEncoderContext) encoderContext;
		// always fails with a NullPointerException
		throw null;
	}
}
