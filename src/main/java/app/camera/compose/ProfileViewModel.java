package app.camera.compose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The protobuf field annotation under the name some of the registrars here use as the key of a
 * field's property map (its values are the tag instances those registrars build).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileViewModel {
}
