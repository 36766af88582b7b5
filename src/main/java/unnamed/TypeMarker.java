/*
 * Marker annotation without members, kept at runtime. Kotlin may place it only on types, and its
 * empty Java target list allows no Java declaration.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@MustBeDocumented
public @interface TypeMarker {
}
