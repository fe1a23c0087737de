package app.protobuf;


import java.io.IOException;

/** Where encoders add the fields of a value, one typed value at a time. */
public interface ValueEncoderContext extends encoders.ObjectEncoderContext {
    ValueEncoderContext add(FieldDescriptor field, double value) throws IOException;

    ValueEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ValueEncoderContext add(FieldDescriptor field, int value) throws IOException;

    ValueEncoderContext add(FieldDescriptor field, boolean value) throws IOException;

    @Override
    ValueEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
