package Xb;

import com.squareup.moshi.Moshi;

/** A Moshi builder under its shortened name: new z_2(0) is a builder with no extra adapters. */
public final class z_2 {
    public final Moshi.Builder builder = new Moshi.Builder();

    public z_2(int unused) {
    }

    public Moshi build() {
        return builder.build();
    }
}
