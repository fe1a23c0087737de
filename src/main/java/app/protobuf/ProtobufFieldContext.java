package app.protobuf;

import app.camera.compose.ProtobufWriter;

import java.io.IOException;

/**
 * The context a value encoder writes one field's value into: the field and its skip-default flag
 * are set by the writer before each call, and the value goes to the writer under that field.
 */
public final class ProtobufFieldContext {
    public final ProtobufWriter writer;
    public boolean inline;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ProtobufFieldContext(ProtobufWriter writer, int unused) {
        this.writer = writer;
    }

    private void checkOnce() {
        // A value encoder writes exactly one value for its field.
        if (inline) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        inline = true;
    }

    public ProtobufFieldContext add(String value) throws IOException {
        checkOnce();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }

    public ProtobufFieldContext add(long value) throws IOException {
        checkOnce();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }

    public ProtobufFieldContext add(int value) throws IOException {
        checkOnce();
        writer.encodeInt(field, value, skipDefault);
        return this;
    }

    public ProtobufFieldContext add(boolean value) throws IOException {
        checkOnce();
        writer.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }

    public ProtobufFieldContext add(double value) throws IOException {
        checkOnce();
        writer.encodeDouble(field, value, skipDefault);
        return this;
    }

    public ProtobufFieldContext add(byte[] value) throws IOException {
        checkOnce();
        writer.encodeValue(field, value, skipDefault);
        return this;
    }
}
