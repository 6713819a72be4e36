/*
 * Caches a map for each entity class. The map links each @Column-annotated field declared on that
 * class to its database column name. add builds the map and getValue reads it back.
 */
package com.alrato.core.framework.dao.repository;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;

/**
 * 用于存放真实字段名称
 */
public class ActualColumnNameRepository extends HashMap<Class<?>, Map<String, String>>
		implements EntityRepository<Class<?>, Map<String, String>> {

	private static final long serialVersionUID = -8109827054268703545L;

	@Override
	public void add(Class<?> cla) {
		// getDeclaredFields returns only fields declared on the class itself, so inherited @Column
		// fields are not recorded.
		Field[] fields = cla.getDeclaredFields();
		Map<String, String> columnMap = new HashMap<String, String>();
		for (Field field : fields) {
			Column columnAnn = field.getAnnotation(Column.class);
			if (columnAnn != null) {
				String columnName = field.getName();//			对象名称
				String actualName = columnAnn.name();//			真实字段名称
				// An empty name (the annotation default) falls back to the field name; e.g. field
				// userName with @Column() maps userName to userName.
				if (actualName != null && !actualName.equals("")) {//看是否定义真实的字段名
					columnMap.put(columnName, actualName);
				} else {//默认值未变动就为类属性成员名
					columnMap.put(columnName, columnName);
				}
			}
		}
		// Adding the same class again replaces its earlier map.
		super.put(cla, columnMap);
	}

	@Override
	public Map<String, String> getValue(Class<?> key, Object... obj) {
		return super.get(key);
	}

}
