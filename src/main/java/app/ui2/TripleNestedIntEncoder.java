/*
 * Supplies one shared ObjectEncoder. Its static block registers with JsonWriterHelper a two-level
 * Payload configuration, IntTag(1) wrapped with tag 2. encode validates the value through
 * CacheDirValidator and casts the context.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class TripleNestedIntEncoder implements ObjectEncoder {
	public static final TripleNestedIntEncoder INSTANCE = new TripleNestedIntEncoder();

	static {
		JsonWriterHelper.register(JsonWriterHelper.configure(Payload.class, JsonWriterHelper.tag(JsonWriterHelper.configure(Payload.class, new IntTag(1)), 2)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		CacheDirValidator.validate(value);
		ValueEncoderContext paramValueEncoderContext = (ValueEncoderContext) encoderContext;
		// always fails with a NullPointerException
		throw null;
	}
}
