/*
 * A Bean Validation constraint for String fields, getter methods or parameters;
 * AlratoCheckValidator checks the value against the chosen Strage rule.
 */
package com.alrato.core.framework.annotations.validator.constraints;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 按验证规则检查String类型的值
 * @see Strage
 */
@Target({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = AlratoCheckValidator.class)
public @interface AlratoCheck {

	/** 验证规则 */
	Strage strage();

	// The message reported for a failing value; groups and payload are members that Bean
	// Validation requires of every constraint.
	String message() default "格式不正确";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
