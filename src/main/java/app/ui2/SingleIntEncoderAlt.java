/*
 * Supplies one shared ObjectEncoder. On first use its static block registers a Payload configured
 * with IntTag(1) alone. encode passes the value to CacheDirValidator.validate and casts the
 * context to ValueEncoderContext.
 */
package app.ui2;

import descriptors.JsonWriterHelper;
import encoders.ObjectEncoder;
import encoders.ValueEncoderContext;
import app.payments2.CacheDirValidator;

public final class SingleIntEncoderAlt implements ObjectEncoder {
	public static final SingleIntEncoderAlt INSTANCE = new SingleIntEncoderAlt();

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
