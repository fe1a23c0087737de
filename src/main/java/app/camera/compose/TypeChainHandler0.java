/*
 * A singleton encoder. Loading the class creates INSTANCE and then registers a three-level
 * descriptor: a Marked.class map holding ProtobufTagAnnotation(1), wrapped with 2 and then with 3.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class TypeChainHandler0 implements ObjectEncoderMarker {
    public static final TypeChainHandler0 INSTANCE = new TypeChainHandler0();

    static {
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(Marked.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public void encode(Object value, Object contextObject) {
        // The value is passed to CacheDirValidator.validate before the context argument is cast to
        // ObjectEncoderContext.
        CacheDirValidator.validate(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
