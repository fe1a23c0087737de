/*
 * Declares the push side of the codec, matching Decoder: typed primitive writes, writeField taking
 * a descriptor and element index, and endMessage. beginMap and beginRepeated return a ValueWriter
 * for indexed element writes, and getNestedWriter returns a child Encoder for a descriptor.
 */
package app.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface Encoder {

   void writeDouble(double value);

   void writeShort(short value);

   void writeInt(int value);

   void writeBool(boolean value);

   void writeChar(char value);

   void writeFixed64(long value);

   void writeFloat(float value);

   void writeStringValue(String value);

   ValueWriter beginMap(SerialDescriptor descriptor);

   ValueWriter beginRepeated(SerialDescriptor descriptor);

   void writeByte(byte value);

   void writeObjectValue(KSerializer serializer, Object value);

   void writeField(SerialDescriptor descriptor, int idx);

   void endMessage();

   SerializersModule getDescriptor();

   Encoder getNestedWriter(SerialDescriptor descriptor);
}
