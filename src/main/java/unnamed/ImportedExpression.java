package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@AnnotationTargets(
   allowedTargets = {}
)
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
@MarkerAnnotation
@AnnotationRetentionLevel(RetentionLevel.BINARY)
public @interface ImportedExpression {
   String expression();

   String[] imports();
}
