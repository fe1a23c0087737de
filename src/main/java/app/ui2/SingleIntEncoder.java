/*
 * Supplies one shared ObjectEncoder. Its static block registers with JsonWriterHelper a Payload
 * configured with IntTag(1) and no outer tag. encode validates the value through CacheDirValidator
 * and casts the context.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class SingleIntEncoder implements ObjectEncoder {
	public static final SingleIntEncoder INSTANCE = new SingleIntEncoder();

	static {
		JsonWriterHelper.register(JsonWriterHelper.configure(Payload.class, new IntTag(1)));
	}

	@Override
	public final void encode(Object value, Object encoderContext) {
		CacheDirValidator.validate(value);
		ValueEncoderContext paramValueEncoderContext = (ValueEncoderContext) encoderContext;
		// always fails with a NullPointerException
		throw null;
	}
}
