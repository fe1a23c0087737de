/*
 * A singleton encoder. Loading the class registers a two-level descriptor: Marked.class is mapped
 * to ProtobufTagAnnotation(1), and that map is wrapped in createNumericHolder with 2 and mapped
 * from Marked.class again.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class TypeChainHandler2 implements ObjectEncoderMarker {
    public static final TypeChainHandler2 INSTANCE = new TypeChainHandler2();

    static {
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(Marked.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                        new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public void encode(Object value, Object contextObject) {
        // The value is validated before the context is cast.
        CacheDirValidator.validate(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
