/*
 * A singleton encoder. Its static initializer runs once, when the class loads and after INSTANCE
 * is created, and passes one nested descriptor to JsonWriterHelper.register.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class TypeChainHandler1 implements ObjectEncoderMarker {
    public static final TypeChainHandler1 INSTANCE = new TypeChainHandler1();

    static {
        // The descriptor is built from the inside out. The innermost singletonTypeMap maps
        // Marked.class to ProtobufTagAnnotation(1). Each outer layer wraps the previous map in
        // createNumericHolder with the next integer, 2 through 7, and maps Marked.class to that,
        // giving seven levels.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(Marked.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                                new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public void encode(Object value, Object contextObject) {
        // A context that is not an ObjectEncoderContext throws ClassCastException at the cast,
        // after validate has already received the value.
        CacheDirValidator.validate(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
