package app.camera.compose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf property of an encoder field: its tag number and how its integers are written. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
