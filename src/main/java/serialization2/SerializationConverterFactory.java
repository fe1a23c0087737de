/*
 * Builds request and response converters for a type by looking up a KSerializer in the
 * SerializerRegistry held as the handler's delegate. Requests get a ViewModelProviderHolder that
 * also carries the media type; responses get a TaggedDelegate. Both wrappers also receive the
 * handler itself.
 */
package serialization2;

import app.DelegatingHandler;

import app.multiplex.TaggedDelegate;

import query.KSerializer;
import query.SerializerProvider;

import provider.ViewModelProviderHolder;

import adapter.Converter;
import adapter.ConverterFactory;
import adapter.Retrofit;

import lookup.SerializerLookup;

import registry.SerializerRegistry;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;

public final class SerializationConverterFactory extends ConverterFactory {
    public final MediaType mediaType;
    public final DelegatingHandler retrofit;

    public SerializationConverterFactory(MediaType mediaType, DelegatingHandler retrofit) {
        this.mediaType = mediaType;
        this.retrofit = retrofit;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotations) {
        // The delegate must be a SerializerRegistry, or these casts throw ClassCastException.
        SerializerProvider serializerProvider = (SerializerProvider) this.retrofit.delegate;
        SerializerRegistry registry = (SerializerRegistry) serializerProvider;
        KSerializer serializer = SerializerLookup.lookup(registry.serializers, type);

        // Only the request side gets the media type; 8 and 13 are fixed integer arguments passed
        // to the two wrapper constructors.
        return new ViewModelProviderHolder(this.mediaType, serializer, this.retrofit, 8);
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        SerializerProvider serializerProvider = (SerializerProvider) this.retrofit.delegate;
        SerializerRegistry registry = (SerializerRegistry) serializerProvider;
        KSerializer serializer = SerializerLookup.lookup(registry.serializers, type);

        return new TaggedDelegate(13, serializer, this.retrofit);
    }
}
