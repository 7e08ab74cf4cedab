/*
 * Declares a class-level annotation holding one string, kept at runtime so reflection can read it.
 */
package com.fenrilio.helper.sign;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Subclasses of an annotated class also report this annotation through getAnnotation.
 */
@Inherited
@Documented
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Sign {
	/**
	 * Omitting the element makes value() return this default string.
	 */
	public String value() default "YOUR_SIGN_KEY";
}
