/*
 * Retrofit converter factory that serves either Gson or Moshi. The kind field decides which one.
 * Kind 0 treats the delegate as a Gson instance and builds the JSON converters shown alongside.
 * Any other kind treats it as a Moshi instance and looks up the adapter with the parameter's
 * JsonQualifier annotations. Both converter methods branch the same way.
 */
package serialization;

import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import retrofit2.Converter;
import adapter.ConverterFactory;
import retrofit2.Retrofit;



import moshiconverters.MoshiRequestBodyConverter;
import moshiconverters.MoshiResponseBodyConverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GsonTypeAdapterFactory extends ConverterFactory {
   /**
    * 0 means Gson. Every other value takes the Moshi branch.
    */
   public final int kind;
   /**
    * Typed as Object and cast at each use, so it must match kind or the cast throws.
    */
   public final Object delegate;

   public GsonTypeAdapterFactory(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   public static GsonTypeAdapterFactory forGson(Gson gson) {
      if (gson == null) {
         // Rejecting null here makes the failure happen at construction rather than at the first
         // conversion.
         throw new NullPointerException("gson == null");
      } else {
         return new GsonTypeAdapterFactory(0, gson);
      }
   }

   public static Set filterQualifiers(Annotation[] annotations) {
      // Stays null until the first qualifier is found, so calls with no qualifiers allocate
      // nothing.
      Set result = null;

      for(Annotation annotation : annotations) {
         // Only annotations whose own type is marked @JsonQualifier are kept. Retrofit annotations
         // such as @Body are skipped.
         if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            if (result == null) {
               result = new LinkedHashSet();
            }

            result.add(annotation);
         }
      }

      // No annotations, or none qualifying, gives an empty set. Otherwise the set is unmodifiable
      // and keeps declaration order.
      return (Set)(result != null ? Collections.unmodifiableSet(result) : Collections.emptySet());
   }

   @Override
   public final Converter requestBodyConverter(Type type, Annotation[] annotations) {
      switch(this.kind) {
         case 0 -> {
            TypeToken<?> typeToken = TypeToken.get(type);
            Gson gson = (Gson)this.delegate;
            // Gson resolves a TypeAdapter for the full generic type captured by the TypeToken.
            TypeAdapter<?> adapter = gson.getAdapter(typeToken);
            return new JsonRequestBodyConverter(gson, adapter);
         }
         default -> {
            Set<Annotation> annotationSet = filterQualifiers(annotations);
            // The qualifiers let Moshi choose a qualified adapter. The field-name argument is
            // null.
            JsonAdapter<?> adapter = ((Moshi)this.delegate).adapter(type, annotationSet, (String)null);
            return new MoshiRequestBodyConverter(adapter);
         }
      }
   }

   @Override
   public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Mirrors requestBodyConverter, producing response converters for the same kind.
      switch(this.kind) {
         case 0 -> {
            TypeToken<?> typeToken = TypeToken.get(type);
            Gson gson = (Gson)this.delegate;
            TypeAdapter<?> adapter = gson.getAdapter(typeToken);
            return new JsonResponseBodyConverter(gson, adapter);
         }
         default -> {
            Set<Annotation> annotationSet = filterQualifiers(annotations);
            JsonAdapter<?> adapter = ((Moshi)this.delegate).adapter(type, annotationSet, (String)null);
            return new MoshiResponseBodyConverter(adapter);
         }
      }
   }
}
