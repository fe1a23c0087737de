/*
 * Serializes values into protobuf wire format on the current output stream. Each written field
 * starts with a varint key, fieldNumber << 3 | wire type, taken from the field's Protobuf
 * property, and is followed by its payload. The add overloads are the entry points encoders call,
 * and each passes skipDefault as true. encodeValue dispatches on runtime type. Nested messages go
 * through encodeNested, which runs an encoder twice, once to measure and once to write, by
 * swapping the shared output field.
 */
package app.camera.compose;

import app.protobuf.CountingOutputStream;
import app.protobuf.EncodingException;
import app.protobuf.FieldDescriptor;
import app.protobuf.ObjectEncoder;
import app.protobuf.ProtobufFieldContext;
import app.protobuf.ValueEncoder;
import app.protobuf.ValueEncoderContext;
import app.transport.RememberHelper;
import ui.dropdown.DescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public final class ProtobufWriter implements ValueEncoderContext {

    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Descriptors named key and value with tags 1 and 2, the layout of each map entry.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR = new FieldDescriptor(
            "key", RememberHelper.unmodifiable(DescriptorFactory.propertyMap(Protobuf.class, new ProtobufImpl(1))));
    public static final FieldDescriptor VALUE_DESCRIPTOR = new FieldDescriptor(
            "value", RememberHelper.unmodifiable(DescriptorFactory.propertyMap(Protobuf.class, new ProtobufImpl(2))));
    /**
     * Each Map entry that encodeValue meets is written as a nested message through this encoder.
     */
    public static final MapEntryEncoder MAP_ENTRY_ENCODER = MapEntryEncoder.ENTRY_INSTANCE;

    /**
     * Not final: encodeNested points it at a counting stream for the measuring pass and restores
     * it in finally.
     */
    public OutputStream output;
    /**
     * Looked up with value.getClass(), so only an exact class match counts; a subclass of a
     * registered class misses.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Receives any value that no type branch, registered encoder, IntSupplier or Enum check has
     * handled.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * One context shared by every ValueEncoder call; encodeValue resets its inline, field and
     * skipDefault fields before each use.
     */
    public final ProtobufFieldContext valueEncoderContext = new ProtobufFieldContext(this, 4);

    public ProtobufWriter(ByteArrayOutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the descriptor carries no Protobuf property.
     */
    public static int fieldNumber(FieldDescriptor field) {
        Protobuf annotation = (Protobuf) field.getProperty(Protobuf.class);
        if (annotation != null) {
            return ((ProtobufImpl) annotation).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Writes 7 bits per byte, low bits first, with bit 7 set on every byte except the last: 300
     * becomes 0xAC 0x02. Because >>> shifts in zeros, a negative int takes five bytes, so -1
     * becomes FF FF FF FF 0F.
     */
    public void writeVarint32(int value) throws IOException {
        while ((int) (value & -128L) != 0) {
            output.write((value & 127) | 128);
            value >>>= 7;
        }
        output.write(value & 127);
    }

    /**
     * Same scheme over 64 bits; a negative long takes ten bytes.
     */
    public void writeVarint64(long value) throws IOException {
        while ((-128L & value) != 0) {
            output.write(((int) value & 127) | 128);
            value >>>= 7;
        }
        output.write((int) value & 127);
    }

    @Override
    public ValueEncoderContext add(FieldDescriptor field, double value) throws IOException {
        // Zero is skipped, and since -0.0 == 0 is true, negative zero is skipped too.
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    public ValueEncoderContext add(FieldDescriptor field, long value) throws IOException {
        // Written straight as a 64-bit varint rather than through encodeInt, so no value is
        // truncated to 32 bits; zero writes nothing.
        if (value != 0) {
            Protobuf annotation = (Protobuf) field.getProperty(Protobuf.class);
            if (annotation != null) {
                // Key for wire type 0: tag 3 gives 3 << 3 | 0 = 24.
                writeVarint32(((ProtobufImpl) annotation).tag << 3 | 0);
                writeVarint64(value);
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
        return this;
    }

    @Override
    public ValueEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt(field, value, true);
        return this;
    }

    @Override
    public ValueEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        // false maps to 0 and is skipped; only true produces bytes.
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public ValueEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        encodeValue(field, value, true);
        return this;
    }

    /**
     * Wire type 1 writes a fixed 8-byte little-endian payload; tag 1 gives the key byte 0x09.
     */
    public void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        // fieldNumber runs only after the skip test, so a descriptor lacking a Protobuf property
        // goes unnoticed while its value is zero.
        writeVarint32(fieldNumber(field) << 3 | 1);
        output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    /**
     * The order of checks matters: Double and Float are tested before the general Number branch,
     * which would otherwise turn them into truncated longs.
     */
    public void encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // null writes nothing, even when skipDefault is false.
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence seq = (CharSequence) value;
            if (skipDefault && seq.length() == 0) {
                return;
            }
            writeVarint32(fieldNumber(field) << 3 | 2);
            // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            byte[] bytes = seq.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        }
        if (value instanceof Collection) {
            // Elements repeat under the same field with skipDefault false, so an empty string or
            // zero element is still written; nested collections flatten into one run.
            for (Object element : (Collection) value) {
                encodeValue(field, element, false);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry entry : ((Map<Object, Object>) value).entrySet()) {
                // skipDefault is false here, so an entry is written even when it encodes to zero
                // bytes.
                encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
            }
            return;
        }
        if (value instanceof Double) {
            encodeDouble(field, (Double) value, skipDefault);
            return;
        }
        // Wire type 5: a fixed 4-byte little-endian float.
        if (value instanceof Float) {
            float floatValue = (float) value;
            if (!skipDefault || floatValue != 0) {
                writeVarint32(fieldNumber(field) << 3 | 5);
                output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return;
        }
        // Covers Integer, Long and other Number types through longValue and a 64-bit varint, so an
        // Integer of -1 takes ten bytes here but five through encodeInt.
        if (value instanceof Number) {
            long longValue = ((Number) value).longValue();
            if (!skipDefault || longValue != 0) {
                Protobuf annotation = (Protobuf) field.getProperty(Protobuf.class);
                if (annotation != null) {
                    writeVarint32(((ProtobufImpl) annotation).tag << 3 | 0);
                    writeVarint64(longValue);
                } else {
                    throw new EncodingException("Field has no @Protobuf config");
                }
            }
            return;
        }
        if (value instanceof Boolean) {
            encodeInt(field, ((boolean) value) ? 1 : 0, skipDefault);
            return;
        }
        // Wire type 2 with the raw bytes after a varint length.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (!skipDefault || bytes.length != 0) {
                writeVarint32(fieldNumber(field) << 3 | 2);
                writeVarint32(bytes.length);
                output.write(bytes);
            }
            return;
        }
        Class clazz = value.getClass();
        // Registered ObjectEncoders take precedence over registered ValueEncoders for the same
        // class.
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(clazz);
        if (objectEncoder != null) {
            encodeNested(objectEncoder, field, value, skipDefault);
            return;
        }
        Class valueClazz = value.getClass();
        ValueEncoder valueEncoder = (ValueEncoder) valueEncoders.get(valueClazz);
        if (valueEncoder != null) {
            ProtobufFieldContext fieldContext = this.valueEncoderContext;
            fieldContext.inline = false;
            fieldContext.field = field;
            fieldContext.skipDefault = skipDefault;
            // The ValueEncoder writes through the shared context, which carries the field and the
            // caller's skipDefault.
            valueEncoder.encode(value, fieldContext);
            return;
        }
        // Both branches pass skipDefault true whatever the caller gave, so inside a collection an
        // element encoding to 0, such as an enum's first constant, is dropped. An Enum is written
        // by ordinal, so reordering its constants changes the encoded numbers.
        if (value instanceof IntSupplier) {
            encodeInt(field, ((IntSupplier) value).get(), true);
        } else if (value instanceof Enum) {
            encodeInt(field, ((Enum<?>) value).ordinal(), true);
        } else {
            encodeNested(fallbackEncoder, field, value, skipDefault);
        }
    }

    /**
     * Wire type 0 through writeVarint32, so a negative int takes five bytes.
     */
    public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        Protobuf annotation = (Protobuf) field.getProperty(Protobuf.class);
        if (annotation != null) {
            writeVarint32(((ProtobufImpl) annotation).tag << 3 | 0);
            writeVarint32(value);
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    /**
     * The length prefix of wire type 2 must precede the payload, so the encoder runs once into a
     * counting stream and then again for real. It must therefore write the same bytes on both
     * runs.
     */
    public void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        long size;
        // First pass only measures the encoded length of the nested message.
        try (CountingOutputStream countingOutputStream = new CountingOutputStream(4)) {
            countingOutputStream.count = 0L;
            OutputStream previous = output;
            output = countingOutputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored even if the encoder throws, so later writes never land in the counting
                // stream.
                output = previous;
            }
            size = countingOutputStream.count;
        }
        // With skipDefault true, a nested message that encodes to zero bytes writes nothing, not
        // even its key.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32(fieldNumber(field) << 3 | 2);
        writeVarint64(size);
        encoder.encode(value, this);
    }
}
