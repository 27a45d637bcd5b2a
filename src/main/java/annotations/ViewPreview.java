/*
 * Declares an annotation placed on types and kept at runtime, so it can be read by reflection. It
 * carries preview details: a script, a class name, an attributes node name and a list of initial
 * attributes. Every element has a default, so an annotation may set any subset of them.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件预览信息
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public@interface ViewPreview {
    String previewScript() default "";

    String previewClass() default "";

    String attrsNodeName() default "";

    String[] previewInitAttrs() default {};
}
