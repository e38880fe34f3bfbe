/*
 * A meta-annotation that applies only to other annotation types and lists allowed classes; by
 * default it lists none.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TypeConstraint {
    Class<?>[] allowedTypes() default {};
}
