/*
 * Declares the pull side of a value codec: typed primitive reads, hasNext to test for more input,
 * readSize for a descriptor's element count, and two ways into nested structures, getNested
 * returning another Decoder and beginNested returning a ValueReader for field-indexed reads.
 */
package app.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.modules.SerializersModule;

public interface Decoder {

   SerializersModule getDescriptor();

   short readShort();

   int readInt();

   long readLong();

   float readFloat();

   double readDouble();

   char readChar();

   String readString();

   boolean readBoolean();

   byte readByte();

   boolean hasNext();

   int readSize(SerialDescriptor descriptor);

   Decoder getNested(SerialDescriptor descriptor);

   ValueReader beginNested(SerialDescriptor descriptor);

   Object readGeneric(KSerializer serializer);
}
