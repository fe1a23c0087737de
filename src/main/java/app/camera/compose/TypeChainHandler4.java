/*
 * A singleton encoder with the deepest registration of this group. Loading the class creates
 * INSTANCE and then passes a nine-level descriptor to JsonWriterHelper.register.
 */
package app.camera.compose;

import com.google.firebase.encoders.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;
import json.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;
import app.payments2.CacheDirValidator;

public final class TypeChainHandler4 implements ObjectEncoderMarker {
    public static final TypeChainHandler4 INSTANCE = new TypeChainHandler4();

    static {
        // The descriptor is built from the inside out. ProtobufTagAnnotation(1) sits in the
        // innermost Marked.class map, and each outer layer wraps the previous map in
        // createNumericHolder with the next integer, 2 through 9, keyed by Marked.class again.
        // Adding a level means adding another matched wrapping pair around the whole expression.
        JsonWriterHelper.register(DescriptorFactory.singletonTypeMap(Marked.class,
                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                                DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                                        DescriptorFactory.createNumericHolder(DescriptorFactory.singletonTypeMap(Marked.class,
                                                                                new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)));
    }

    @Override
    public void encode(Object value, Object contextObject) {
        // The value goes to validate before the context cast, so a failure in validate is raised
        // ahead of any ClassCastException.
        CacheDirValidator.validate(value);
        ObjectEncoderContext context = (ObjectEncoderContext) contextObject;
        throw null;
    }
}
