package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Placed on marker annotations (app.markers) to say that they qualify what they mark.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MarkerQualifier {
}
