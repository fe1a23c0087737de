/*
 * Declares field-indexed reading inside a structure: every typed read names the SerialDescriptor
 * and element index it belongs to. getFieldCount and skipField let a caller size or pass over
 * elements, and readSubReader yields a plain Decoder for one element.
 */
package app.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface ValueReader {

   SerializersModule getDescriptor();

   int getFieldCount(SerialDescriptor descriptor);

   /**
    * readMessage and readObject also take the previously decoded value for that element alongside
    * the KSerializer, so a caller passes what it already holds, or null, when reading a composite
    * element.
    */
   Object readMessage(SerialDescriptor descriptor, int idx, KSerializer serializer, Object previous);

   void skipField(SerialDescriptor descriptor);

   Decoder readSubReader(SerialDescriptor descriptor, int idx);

   boolean readBoolean(SerialDescriptor descriptor, int idx);

   byte readByte(SerialDescriptor descriptor, int idx);

   short readShort(SerialDescriptor descriptor, int idx);

   int readInt(SerialDescriptor descriptor, int idx);

   long readLong(SerialDescriptor descriptor, int idx);

   float readFloat(SerialDescriptor descriptor, int idx);

   double readDouble(SerialDescriptor descriptor, int idx);

   char readChar(SerialDescriptor descriptor, int idx);

   String readString(SerialDescriptor descriptor, int idx);

   Object readObject(SerialDescriptor descriptor, int idx, KSerializer serializer, Object previous);
}
