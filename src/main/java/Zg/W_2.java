package Zg;

import retrofit2.Retrofit;

/** Retrofit under its shortened name: b(service) is the implementation of a service interface. */
public final class W_2 {
    public final Retrofit retrofit;

    public W_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }
}
