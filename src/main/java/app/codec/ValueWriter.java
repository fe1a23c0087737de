/*
 * Declares field-indexed writing, as returned by Encoder.beginMap and beginRepeated: each typed
 * write names its descriptor and element index, beginMessage yields an Encoder for one element,
 * isEnabled reports a flag, and finish ends the writer's use.
 */
package app.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ValueWriter {

   /**
    * Unlike every other write here, writeInt takes the index first and the descriptor last, so
    * callers must order its arguments differently.
    */
   void writeInt(int idx, int value, SerialDescriptor descriptor);

   void writeString(SerialDescriptor descriptor, int idx, String value);

   void writeShort(SerialDescriptor descriptor, int idx, short value);

   void writeDouble(SerialDescriptor descriptor, int idx, double value);

   void writeMessage(SerialDescriptor descriptor, int idx, KSerializer serializer, Object value);

   void writeByte(SerialDescriptor descriptor, int idx, byte value);

   void writeLong(SerialDescriptor descriptor, int idx, long value);

   void writeChar(SerialDescriptor descriptor, int idx, char value);

   Encoder beginMessage(SerialDescriptor descriptor, int idx);

   void writeFloat(SerialDescriptor descriptor, int idx, float value);

   void writeObject(SerialDescriptor descriptor, int idx, KSerializer serializer, Object value);

   void writeBoolean(SerialDescriptor descriptor, int idx, boolean value);

   boolean isEnabled();

   void finish();
}
