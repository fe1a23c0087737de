/*
 * Runtime-retained annotation with one required string and a boolean flag that defaults to false.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAttribute {
  String value();

  boolean allowUnsafeNonAsciiValues() default false;
}
