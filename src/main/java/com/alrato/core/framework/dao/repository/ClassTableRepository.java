/*
 * Maps each entity class to the name in its @Table annotation, for looking up an entity's table.
 */
package com.alrato.core.framework.dao.repository;

import java.util.HashMap;

import javax.persistence.Table;

/**
 * 通过实体获取表名
 */
public class ClassTableRepository extends HashMap<Class<?>, String> implements EntityRepository<Class<?>, String> {

	private static final long serialVersionUID = 4663679048172784306L;

	@Override
	public void add(Class<?> clazz) {
		Table tableAnn = clazz.getAnnotation(Table.class);
		// A class without @Table throws a RuntimeException naming the class, so no null table name
		// is ever stored.
		if (tableAnn == null) throw new RuntimeException("实体类中不能没有Table注解"  + clazz.getName());
		// An empty name attribute is stored as is.
		String tableName = tableAnn.name();
		super.put(clazz, tableName);
	}

	@Override
	public String getValue(Class<?> key, Object... objs) {
		return super.get(key);
	}

}
