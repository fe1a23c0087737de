package moshiconverters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/** Writes a request body as JSON with a Moshi adapter. */
public final class MoshiRequestBodyConverter implements Converter<Object, RequestBody> {
    /**
     * Shared by every body this converter builds; the charset matches the UTF-8 bytes that Moshi's
     * JsonWriter writes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final JsonAdapter adapter;

    public MoshiRequestBodyConverter(JsonAdapter adapter) {
        // The adapter decides how the value becomes JSON.
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        // Any exception thrown by the adapter propagates as the conversion's failure.
        this.adapter.toJson(writer, value);
        // readByteString drains the buffer, so the body holds exactly the JSON written above.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
