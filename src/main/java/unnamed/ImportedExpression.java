/*
 * Annotation carrying an expression string and the imports it needs; its empty target list lets it
 * appear only as a member value inside another annotation, and it is kept in class files but not
 * at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.MustBeDocumented;

@kotlin.annotation.Target(
   allowedTargets = {}
)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
@MustBeDocumented
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface ImportedExpression {
   String expression();

   String[] imports();
}
