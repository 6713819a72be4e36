package com.alrato.core.common.util;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectionUtils extends org.springframework.util.ReflectionUtils {

	/**
	 * 读取对象的属性值，不论其是否私有，属性可声明在对象的类或其任一父类上
	 * @param obj 对象
	 * @param fieldName 属性名
	 * @return 属性值
	 */
	public static Object getFieldValue(Object obj, String fieldName) {
		// findField gives null for an unknown name, so an unknown field name throws
		// NullPointerException on the next line.
		Field field = findField(obj.getClass(), fieldName);
		makeAccessible(field);
		return getField(field, obj);
	}
}
