/*
 * A singleton encoder. Loading the class creates INSTANCE and then registers a five-level
 * descriptor with JsonWriterHelper.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class TypeChainHandler3 implements ObjectEncoderMarker {
    public static final TypeChainHandler3 INSTANCE = new TypeChainHandler3();

    static {
        // The innermost map ties Marked.class to ProtobufTagAnnotation(1). Each of the four outer
        // layers wraps the map below it in createNumericHolder with 2, 3, 4 and 5 in turn, and
        // maps Marked.class to the result.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(Marked.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object value, Object contextObject) {
        // The value is validated first, and the context is then cast to ObjectEncoderContext,
        // which throws ClassCastException for any other type.
        CacheDirValidator.validate(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
