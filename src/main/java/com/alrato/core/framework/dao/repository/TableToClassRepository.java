/*
 * Maps each @Table name back to its entity class, the reverse of ClassTableRepository.
 */
package com.alrato.core.framework.dao.repository;

import java.util.HashMap;

import javax.persistence.Table;

/**
 * 通过表名获取实体
 */
public class TableToClassRepository extends HashMap<String, Class<?>> implements EntityRepository<String, Class<?>> {

	private static final long serialVersionUID = 4663679048172784306L;

	@Override
	public void add(Class<?> clazz) {
		Table tableAnn = clazz.getAnnotation(Table.class);
		// A missing @Table throws with the class name.
		if (tableAnn == null) throw new RuntimeException("实体类中不能没有Table注解"  + clazz.getName());
		String tableName = tableAnn.name();
		// Two classes declaring the same table name share one key; the later add replaces the
		// earlier class.
		super.put(tableName, clazz);
	}

	@Override
	public Class<?> getValue(String key, Object... objs) {
		return super.get(key);
	}

}
