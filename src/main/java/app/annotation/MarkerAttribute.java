/*
 * Runtime-retained annotation with no elements, so it only marks whatever carries it.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAttribute {}
