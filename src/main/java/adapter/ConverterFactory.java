package adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit's Converter.Factory as the code extends it: the request side sees only the
 * annotations of the body parameter. A factory that has no converter for a type returns null.
 */
public abstract class ConverterFactory extends Converter.Factory {

    public Converter requestBodyConverter(Type type, Annotation[] annotations) {
        return null;
    }

    @Override
    public final Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return requestBodyConverter(type, parameterAnnotations);
    }
}
