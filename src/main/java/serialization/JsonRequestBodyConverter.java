/*
 * Retrofit request converter that writes a value as JSON through a Gson TypeAdapter. It writes
 * UTF-8 into an okio buffer, reads all the bytes back and wraps them in a RequestBody typed as
 * application/json.
 */
package serialization;

import retrofit2.Converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okio.Buffer;

import okio.ByteString;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements Converter {
   /**
    * The charset is declared in the media type to match the UTF-8 writer below.
    */
   public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
   public final Gson gson;
   public final TypeAdapter adapter;

   public JsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public final Object convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
      // Gson's own settings, such as null serialization, apply to this writer.
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing flushes the stream writer into the buffer. Without it, the size read next could
      // miss buffered characters.
      jsonWriter.close();
      // Drains the whole buffer into an immutable ByteString for the body.
      ByteString bytes = buffer.readByteString(buffer.size());
      return RequestBody.create(JSON_MEDIA_TYPE, bytes);
   }
}
