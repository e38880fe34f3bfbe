package app.util.functional;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this marker visible to reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@p3.e_2
public @interface MarkerAnnotation {
}
