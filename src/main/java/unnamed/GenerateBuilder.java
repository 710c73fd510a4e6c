package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets annotated types be read through reflection; it applies to types only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface GenerateBuilder {
  /**
   * @return Method name used to build the object
   */
  String buildMethod() default "build";

  /**
   * @return Method name used to prefix builder methods
   */
  String withPrefix() default "with";
}
