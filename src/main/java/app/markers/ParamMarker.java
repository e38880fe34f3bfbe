/*
 * Element-free annotation for parameters, methods and fields, meta-annotated with MarkerQualifier.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import meta.MarkerQualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@MarkerQualifier
public @interface ParamMarker {
}
