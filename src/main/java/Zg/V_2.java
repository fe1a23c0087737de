package Zg;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit's builder under its shortened name: a(factory) adds a converter factory, b(url) sets
 * the base URL, the field a is the HTTP client, c() builds the {@link W_2}.
 */
public final class V_2 {
    private final Retrofit.Builder builder = new Retrofit.Builder();
    public OkHttpClient a;

    public void a(Converter.Factory factory) {
        builder.addConverterFactory(factory);
    }

    public void b(String baseUrl) {
        builder.baseUrl(baseUrl);
    }

    public W_2 c() {
        if (a != null) {
            builder.client(a);
        }
        return new W_2(builder.build());
    }
}
