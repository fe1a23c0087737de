/*
 * Supplies one shared ObjectEncoder. On first use its static block registers a Payload
 * configuration, IntTag(1) wrapped with tag 2, with JsonWriterHelper. encode first validates the
 * value through CacheDirValidator and casts the context to ValueEncoderContext.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class DoubleNestedIntEncoderAlt implements ObjectEncoder {
	public static final DoubleNestedIntEncoderAlt INSTANCE = new DoubleNestedIntEncoderAlt();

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
