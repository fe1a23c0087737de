package app.camera.compose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The protobuf field annotation under the name the schema encoders use as the key of a field's
 * property map: the field's tag number and how its integers are written.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface D_2 {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
