/*
 * Singleton ObjectEncoderMarker whose static initializer registers with JsonWriterHelper a
 * FieldTag descriptor nested three maps deep, with payload holders 2 and 3 between them.
 */
package app.ride.ui;

import ui.dropdown.DescriptorFactory;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import app.payments2.CacheDirValidator;
import app.ui2.FieldTag;
import app.ui2.FieldTagValue;

public final class BindingChain2C implements ObjectEncoderMarker {
    public static final BindingChain2C INSTANCE = new BindingChain2C();

    @Override
    public final void encode(Object obj, Object obj2) {
        CacheDirValidator.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // The innermost map pairs FieldTag with FieldTagValue(1); each level out adds a payload
        // holder (2, then 3) and a FieldTag map. This runs once, after INSTANCE is set.
        JsonWriterHelper.register(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                new FieldTagValue(1)), 2)), 3)));
    }
}
