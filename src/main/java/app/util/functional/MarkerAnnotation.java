/*
 * Defines a documented annotation kept at runtime and marked as a javax.inject scope, so injectors
 * can treat it as a scope.
 */
package app.util.functional;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@javax.inject.Scope
public @interface MarkerAnnotation {
}
