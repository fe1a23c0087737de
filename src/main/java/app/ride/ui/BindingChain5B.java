/*
 * Singleton ObjectEncoderMarker whose static initializer registers with JsonWriterHelper a
 * FieldTag descriptor six singleton maps deep, with payload holders numbered 2 to 6 between them.
 */
package app.ride.ui;

import ui.dropdown.DescriptorFactory;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import app.payments2.CacheDirValidator;
import app.ui2.FieldTag;
import app.ui2.FieldTagValue;

public final class BindingChain5B implements ObjectEncoderMarker {
    public static final BindingChain5B INSTANCE = new BindingChain5B();

    @Override
    public final void encode(Object obj, Object obj2) {
        // obj goes through the check before obj2 is cast, so the check runs even when the cast
        // would throw ClassCastException.
        CacheDirValidator.check(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }

    static {
        // From the inside: FieldTagValue(1) under FieldTag, then five rounds of a payload holder
        // (2 to 6) followed by a FieldTag map; this runs once, after INSTANCE is assigned.
        JsonWriterHelper.register(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                DescriptorFactory.createPayloadHolder(DescriptorFactory.singletonMapOfHolder(FieldTag.class,
                new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
