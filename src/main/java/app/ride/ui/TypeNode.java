package app.ride.ui;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The annotation type under which an encoder's field keeps its protobuf tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeNode {
}
