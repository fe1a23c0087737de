/*
 * Runtime-retained annotation with a required string array and a boolean flag that defaults to
 * false.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValuesAttribute {

  String[] value();

  boolean allowUnsafeNonAsciiValues() default false;
}
