package com.alrato.core.framework.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A flag for swift to make the class a lazy class.<br>注明类为延迟加载类，任何含有LazyField的类必须以这个注释注明
 * @see LazyField
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface LazyClass {
}
